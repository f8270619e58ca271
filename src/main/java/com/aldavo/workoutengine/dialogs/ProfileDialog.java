/*
 * A profile dialog for the signed-in Firebase user. It shows the avatar, name and email, a summary
 * widget for this app's workout type and up to five widgets for the other supported types. Logging
 * out asks first when the data service's summary total is above zero. In that case
 * MigrationDbToPhoneDialog is shown: Yes copies the database to local storage and signs out, and
 * No just signs out. With nothing to copy, the user is signed out at once. Signing out ends both
 * the Firebase and the Facebook login sessions and closes this dialog.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.login.LoginManager;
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
public class ProfileDialog extends DialogFragment {
    @ViewById
    ImageView avatarImage;
    @ViewById
    TextView nameText;
    @ViewById
    TextView emailText;
    @ViewById
    TextView logOutText;
    @ViewById
    TextView cancelText;
    @ViewById
    WorkoutTypeSummary currentTypeSummary;
    @ViewById
    WorkoutTypeSummary firstOtherSummary;
    @ViewById
    WorkoutTypeSummary secondOtherSummary;
    @ViewById
    WorkoutTypeSummary thirdOtherSummary;
    @ViewById
    WorkoutTypeSummary fourthOtherSummary;
    @ViewById
    WorkoutTypeSummary fifthOtherSummary;
    @ViewById
    View separator;
    @ViewById
    LinearLayout otherAppsLayout;
    @Bean
    DataManagementService dataService;
    /**
     * Assigned in populateViews. signOutAndDismiss uses it, so signing out works only after the
     * views have been populated.
     */
    FirebaseAuth auth;
    WorkoutType currentType;

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Yes action of the migration dialog. The copy-and-sign-out call runs before this profile
     * dialog is closed.
     */
    private void copyDataAndSignOutAndDismiss() {
        dataService.copyDatabaseToLocalAndSignOut();
        dismiss();
    }

    /**
     * No action of the migration dialog: the user is signed out without copying.
     */
    private void onSignOutClicked() {
        signOutAndDismiss();
    }

    /**
     * Signs out of Firebase and Facebook login in turn, so neither keeps a session, then closes
     * the profile dialog.
     */
    private void signOutAndDismiss() {
        auth.signOut();
        LoginManager.getInstance().logOut();
        dismiss();
    }

    /**
     * With a total of 0 there is nothing to keep, so the user is signed out straight away. With
     * any positive total the user is asked first. Cancel in that dialog leaves the user signed in
     * and this dialog open.
     */
    private void onLogOutClicked(View view) {
        if (dataService.getSummary().getTotal() > 0) {
            // build() returns a MigrationDbToPhoneDialog_ typed as its parent, so the cast holds.
            MigrationDbToPhoneDialog_ dialog = (MigrationDbToPhoneDialog_) MigrationDbToPhoneDialog_.builder().build();
            // The migration dialog closes itself after either callback, and the callbacks close
            // this dialog, so both disappear together.
            dialog.setYesButtonClicked(() -> copyDataAndSignOutAndDismiss());
            dialog.setNoButtonClicked(() -> onSignOutClicked());
            dialog.show(getActivity().getSupportFragmentManager(), "MigrationDbToPhoneDialog");
        } else {
            signOutAndDismiss();
        }
    }

    /**
     * With no signed-in user, the avatar, name and email keep their layout values. Otherwise
     * Picasso shows the person drawable until the photo loads.
     */
    private void updateUi(FirebaseUser user) {
        if (user == null)
            return;
        Picasso.get().load(user.getPhotoUrl()).placeholder(R.drawable.person).into(avatarImage);
        nameText.setText(user.getDisplayName());
        emailText.setText(user.getEmail());
    }

    /**
     * Keeps getSupported's order and drops only the current type. For example, six supported types
     * that include the current one give five entries. If the current type is not among them, all
     * of them are returned.
     */
    public List<WorkoutType> getOtherWorkoutTypes(WorkoutType currentType) {
        List<WorkoutType> workoutTypes = new ArrayList<>();
        for (WorkoutType type: WorkoutType.getSupported()) {
            if (currentType != type) {
                workoutTypes.add(type);
            }
        }
        return workoutTypes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_profile, container, false);
    }

    @AfterViews
    void populateViews() {
        // The current workout type comes from the application_id integer resource, the same way as
        // in the migration dialogs.
        currentType = WorkoutType.getById(getContext().getResources().getInteger(R.integer.application_id));
        auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        updateUi(currentUser);
        cancelText.setOnClickListener((view -> onCancelClicked(view)));
        logOutText.setOnClickListener((view -> onLogOutClicked(view)));
        currentTypeSummary.bind(currentUser,currentType);
        List<WorkoutType> otherTypes = getOtherWorkoutTypes(currentType);
        // The four fixed slots read indexes 0 to 3, so at least four other supported types must
        // exist.
        firstOtherSummary.bind(currentUser,otherTypes.get(0));
        secondOtherSummary.bind(currentUser,otherTypes.get(1));
        thirdOtherSummary.bind(currentUser,otherTypes.get(2));
        fourthOtherSummary.bind(currentUser,otherTypes.get(3));
        // The fifth slot is shown only when a fifth type exists. Six supported types give five
        // others and VISIBLE, while five supported types give four others and GONE.
        if (otherTypes.size() > 4) {
            fifthOtherSummary.setVisibility(View.VISIBLE);
            fifthOtherSummary.bind(currentUser,otherTypes.get(4));
        } else {
            fifthOtherSummary.setVisibility(View.GONE);
        }
        // The other-apps layout is hidden on every call.
        otherAppsLayout.setVisibility(View.GONE);
    }
}
