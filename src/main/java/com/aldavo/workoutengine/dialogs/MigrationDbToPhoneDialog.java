/*
 * A confirmation dialog that shows the total and the first insert date from the data service's
 * summary, then offers Yes, No and Cancel. Yes and No each run a callback supplied by the caller
 * through the two setters and then close the dialog. Cancel only closes it. The fields marked
 * @ViewById and @Bean are filled by the MigrationDbToPhoneDialog_ subclass before populateViews
 * runs, so instances must come from that subclass's builder.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.enums.FormatDate;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.interfaces.DialogButton;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.AppConfig;

import java.text.ParseException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class MigrationDbToPhoneDialog extends DialogFragment {
    @ViewById
    Button yesButton;
    @ViewById
    Button noButton;
    @ViewById
    TextView cancelText;
    @ViewById
    TextView repetitionsText;
    @ViewById
    TextView dateText;

    /**
     * Both callbacks stay null until the setters are called. With a null callback the matching
     * button does nothing and the dialog stays open, so callers must set them before showing the
     * dialog.
     */
    DialogButton yesCallback;
    DialogButton noCallback;

    @Bean
    DataManagementService dataService;
    @Bean
    AppConfig appConfig;

    /**
     * dismiss() is inside the null check, so a click closes the dialog only after a callback has
     * actually run.
     */
    private void onYesClicked(View view) {
        if (yesCallback != null) {
            yesCallback.onClick();
            dismiss();
        }
    }

    private void onNoClicked(View view) {
        if (noCallback != null) {
            noCallback.onClick();
            dismiss();
        }
    }

    /**
     * Cancel closes the dialog without running either callback, leaving the caller's state
     * unchanged.
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_migrate_dp_to_phone, container, false);
    }

    @AfterViews
    void populateViews() {
        WorkoutType.getById(getContext().getResources().getInteger(R.integer.application_id));
        // The summary is read once, when the views are populated. Later changes to the data are
        // not shown until the view is created again.
        final WorkoutSummary summary = dataService.getSummary();
        // Concatenating the total with an empty string gives setText text to display.
        repetitionsText.setText(summary.getTotal() + "");
        // A ParseException from formatting is only logged. The date view then keeps its layout
        // text, and the code below still attaches every listener.
        try {
            FormatDate formatDate = appConfig.getFormatDate();
            dateText.setText(formatDate.format(summary.firstInsertDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Listeners are attached only after the texts are filled, so no callback can run before
        // the dialog shows its data.
        yesButton.setOnClickListener((view) -> onYesClicked(view));
        noButton.setOnClickListener((view) -> onNoClicked(view));
        cancelText.setOnClickListener((view -> onCancelClicked(view)));
    }

    /**
     * Stores the action for No. It is read when No is clicked, so it can be replaced at any time
     * before that.
     */
    public void setNoButtonClicked(DialogButton noCallback) {
        this.noCallback = noCallback;
    }

    /**
     * Stores the action for Yes. It is read when Yes is clicked, so it can be replaced at any time
     * before that.
     */
    public void setYesButtonClicked(DialogButton yesCallback) {
        this.yesCallback = yesCallback;
    }
}
