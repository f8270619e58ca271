/*
 * Profile dialog that shows the signed-in Firebase user's photo, name and email. It fills five
 * summary views: one for this build's workout type, and four for the other supported types.
 * bindViews, called by the generated subclass after view lookup, reads the workout type from a
 * resource, obtains FirebaseAuth and wires the buttons. Logging out signs the user out and closes
 * the dialog, and cancel only closes it.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.WorkoutTypeSummary;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.enums.WorkoutType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RestoreBackupDialog extends DialogFragment
{
    @ViewById
    ImageView profileImage;
    @ViewById
    TextView nameText;
    @ViewById
    TextView emailText;
    @ViewById
    TextView logOut;
    @ViewById
    TextView cancel;

    @ViewById
    WorkoutTypeSummary currentSummary;
    @ViewById
    WorkoutTypeSummary otherSummary0;
    @ViewById
    WorkoutTypeSummary otherSummary1;
    @ViewById
    WorkoutTypeSummary otherSummary2;
    @ViewById
    WorkoutTypeSummary otherSummary3;
    @Bean
    DataManagementService dataService;

    /**
     * Set in bindViews; onLogOutClick depends on it, which holds because the listener is only
     * attached there.
     */
    FirebaseAuth auth;
    WorkoutType workoutType;

    private void onCancelClick(View view)
    {
        dismiss();
    }
    private void onLogOutClick(View view)
    {
        dataService.getSummary().getTotal();

        // Signing out happens before dismiss, so the auth state has already changed when the
        // dialog closes.
        auth.signOut();
        dismiss();
    }

    private void updateUi(FirebaseUser user)
    {
        // With no signed-in user, the profile views keep whatever the layout shows.
        if (user == null) return;

        // Picasso fetches the photo asynchronously and shows the person drawable until it arrives.
        Picasso.get()
                .load(user.getPhotoUrl())
                .placeholder(R.drawable.person)
                .into(profileImage);
        nameText.setText(user.getDisplayName());
        emailText.setText(user.getEmail());
    }

    /**
     * Keeps the order of getSupported and drops entries identical to the current type; if the
     * current type is absent, the whole list is returned.
     */
    public List<WorkoutType> getOtherWorkoutTypes(WorkoutType currentWorkoutType)
    {
        List<WorkoutType> types = new ArrayList<>();

        List<WorkoutType> supportedTypes = WorkoutType.getSupported();

        for(WorkoutType t : supportedTypes)
        {
            if(currentWorkoutType != t)
                types.add(t);
        }

        return types;
    }

    @AfterViews
    void bindViews()
    {
        // The build's workout type comes from the integer resource application_id, looked up by
        // WorkoutType.getById.
        this.workoutType = WorkoutType.getById(getContext().getResources().getInteger(R.integer.application_id));
        this.auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        updateUi(currentUser);

        cancel.setOnClickListener(view -> onCancelClick(view));
        logOut.setOnClickListener(view -> onLogOutClick(view));

        // currentUser may be null here; it is passed through unchanged to each summary.
        currentSummary.bind(currentUser, workoutType);

        // Indexes 0 to 3 require getSupported to yield at least four types besides the current
        // one, or get throws IndexOutOfBoundsException. For example, five supported types
        // including the current one leave exactly four.
        List<WorkoutType> otherWorkoutTypes = getOtherWorkoutTypes(workoutType);
        otherSummary0.bind(currentUser, otherWorkoutTypes.get(0));
        otherSummary1.bind(currentUser, otherWorkoutTypes.get(1));
        otherSummary2.bind(currentUser, otherWorkoutTypes.get(2));
        otherSummary3.bind(currentUser, otherWorkoutTypes.get(3));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The layout dialog_profile supplies every id that the subclass looks up.
        return inflater.inflate(R.layout.dialog_profile, container, false);
    }
}
