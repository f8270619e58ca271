/*
 * A confirmation dialog that shows the total repetitions and the first workout date from the
 * locally kept log collection for the workout type of this app. It then offers Yes, No and Cancel.
 * Yes and No run the caller's callback and then close the dialog, while Cancel only closes it. The
 * workout type is read from the application_id integer resource. The widgets and the two beans are
 * filled by MigrationPhoneToDbDialog_ before populateViews runs.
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
import com.aldavo.workoutengine.enums.FormatDate;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.interfaces.DialogButton;
import com.aldavo.workoutengine.model.WorkoutLogCollection;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class MigrationPhoneToDbDialog extends DialogFragment {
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
     * These callbacks are null until the setters run. A click on a button whose callback is null
     * leaves the dialog open and does nothing.
     */
    DialogButton yesCallback;
    DialogButton noCallback;
    /**
     * Set in populateViews from the application_id integer resource. It selects which collection's
     * figures are shown.
     */
    WorkoutType currentType;

    @Bean
    AppConfig appConfig;
    @Bean
    WorkoutLogCollectionManager logCollectionManager;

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
     * Closes the dialog without calling either callback.
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_migrate_phone_to_db, container, false);
    }

    @AfterViews
    void populateViews() {
        currentType = WorkoutType.getById(getContext().getResources().getInteger(R.integer.application_id));

        // The collection's methods are called directly, so getCollection must return a collection
        // for currentType.
        WorkoutLogCollection collection = logCollectionManager.getCollection(currentType);

        // Appending an empty string turns the repetition total into text for display.
        repetitionsText.setText(collection.getTotalRepetitions() + "");
        FormatDate formatDate = appConfig.getFormatDate();
        // Formatting here has no exception handling, so the date must be formattable for the
        // listeners below to be attached.
        dateText.setText(formatDate.format(collection.getFirstWorkoutDate()));

        // The listeners are set after both texts, so a click always acts on a dialog that already
        // shows its data.
        yesButton.setOnClickListener((view) -> onYesClicked(view));
        noButton.setOnClickListener((view) -> onNoClicked(view));
        cancelText.setOnClickListener((view -> onCancelClicked(view)));
    }

    /**
     * Holds the No action and reads it only at click time.
     */
    public void setNoButtonClicked(DialogButton noCallback) {
        this.noCallback = noCallback;
    }

    /**
     * Holds the Yes action and reads it only at click time.
     */
    public void setYesButtonClicked(DialogButton yesCallback) {
        this.yesCallback = yesCallback;
    }
}
