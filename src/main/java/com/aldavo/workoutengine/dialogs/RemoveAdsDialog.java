/*
 * Dialog fragment whose only action closes it through the cancel text view. The layout is inflated
 * here, and the generated subclass assigns cancel and calls bindListeners once the view exists.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RemoveAdsDialog extends DialogFragment
{
    @ViewById
    TextView cancel;

    private void onCancelClick(View view)
    {
        dismiss();
    }

    @AfterViews
    void bindListeners()
    {
        WorkoutType workoutType = WorkoutType.getById(getContext().getResources().getInteger(R.integer.application_id));
        // cancel is assigned by the subclass just before this method runs.
        cancel.setOnClickListener(view -> onCancelClick(view));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Not attached to the container, since the dialog supplies its own window.
        View dialog = inflater.inflate((R.layout.dialog_remove_ads), container, false);

        return dialog;
    }
}
