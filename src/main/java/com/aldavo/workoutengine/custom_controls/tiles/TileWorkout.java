/*
 * Shows a workout summary tile: total, record, average, current level and percent progress through
 * that level, plus a sign-in area that follows the Firebase user and a popup menu that opens other
 * screens or dialogs. Once its views are bound, setUpListeners hooks up the button clicks, a
 * Firebase auth listener and two DataManagementService listeners. Summary and progress callbacks
 * both go through calculateProgress before they write the text fields and the progress bar. An
 * auth change first passes the user to DataManagementService and then swaps the sign-in icon for
 * the profile picture. Dialogs need an AppCompatActivity, which is found by unwrapping the view's
 * context.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.activities.CalendarActivity_;
import com.aldavo.workoutengine.activities.FaqActivity_;
import com.aldavo.workoutengine.activities.LogActivity_;
import com.aldavo.workoutengine.activities.ReportIssueActivity_;
import com.aldavo.workoutengine.activities.SelectLevelActivity_;
import com.aldavo.workoutengine.activities.SelectWorkoutSetActivity_;
import com.aldavo.workoutengine.activities.TrainingReminderConfiguratorActivity_;
import com.aldavo.workoutengine.activities.WarmUpActivity_;
import com.aldavo.workoutengine.activities.WhatNextActivity_;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.dialogs.ProfileDialog_;
import com.aldavo.workoutengine.dialogs.RateAppDialog_;
import com.aldavo.workoutengine.dialogs.SignInDialog_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.WorkoutSummary;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@EViewGroup(resName = "control_tile_workout")
public class TileWorkout extends LinearLayout  {

    /**
     * The view fields stay null until the subclass binds them by id after inflation, so no method
     * here may touch them before setUpListeners runs.
     */
    @ViewById
    AppCompatImageView popupButton;

    @ViewById
    TextView totalText;

    @ViewById
    TextView recordText;

    @ViewById
    TextView progressText;

    @ViewById
    TextView averageText;

    @ViewById
    TextView currentLevelText;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    AppCompatImageView logInButton;

    @ViewById
    TextView logInText;

    @ViewById
    LinearLayout logInLayout;

    @ViewById
    CardView imageCardView;

    @ViewById
    ImageView imageView;

    /**
     * The subclass constructor assigns both beans before inflation, so they are ready when
     * setUpListeners registers listeners on dataManagementService.
     */
    @Bean
    LevelsCollection levelsCollection;

    @Bean
    DataManagementService dataManagementService;

    /**
     * Set in setUpListeners; the sign-in dialog path reads FirebaseAuth.getInstance() directly
     * instead of this field.
     */
    FirebaseAuth firebaseAuth;

    public TileWorkout(Context context) {
        super(context);
    }

    public TileWorkout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the percentage of the level's workouts done, using integer division that truncates.
     * With 20 workouts and lastDayId 7, 700/20 gives 35; with 7 workouts and 3 done, 300/7 gives
     * 42. The level must exist in levelsCollection and have at least one workout, or the lookup or
     * the division throws.
     */
    private int calculateProgress(int level, int lastDayId)
    {
        int totalWorkouts = levelsCollection.getLevelById(level).getWorkouts().size();
        // Multiplying before dividing keeps the percentage; dividing first would give 0 for any
        // lastDayId below the total.
        return (lastDayId*100)/totalWorkouts;
    }

    /**
     * Each branch either picks an activity builder, which is started once at the end, or shows a
     * dialog and returns early. Every path returns true, so the popup treats every click as
     * handled.
     */
    private boolean onMenuItemClicked(MenuItem item)
    {
        int id = item.getItemId();
        ActivityIntentBuilder builder = null;

        if (id == R.id.menuFaq)
        {
            // Only the FAQ and level selection intents add FLAG_ACTIVITY_NEW_TASK; the other
            // screens start from the view's context as it is.
            builder = FaqActivity_
                    .intent(getContext())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if(id == R.id.menuSelectLevel)
        {
            builder = SelectLevelActivity_
                    .intent(getContext())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if (id == R.id.menuActivityLog)
        {
            builder = LogActivity_.intent(getContext());
        }
        else if (id == R.id.menuCalendarLog)
        {
            builder = CalendarActivity_.intent(getContext());
        }
        else if (id == R.id.menuRateApp)
        {
            // Shown through the host activity's support fragment manager, so the tile must sit
            // inside an AppCompatActivity.
            RateAppDialog_ dialog = (RateAppDialog_) RateAppDialog_
                    .builder()
                    .build();

            dialog.show(getActivity().getSupportFragmentManager(), "RateApp");
            return true;
        }
        else if (id == R.id.menuSelectWorkout)
        {
            builder = SelectWorkoutSetActivity_.intent(getContext());
        }
        else if (id == R.id.menuWarmUp)
        {
            builder = WarmUpActivity_.intent(getContext());
        }
        else if (id == R.id.menuWhatNext)
        {
            // Sets the maxExceeded extra to false for the next-steps screen.
            builder = WhatNextActivity_.intent(getContext()).maxExceeded(false);
        }
        else if (id == R.id.menuReportIssue)
        {
             builder = ReportIssueActivity_.intent(getContext());
        }
        else if (id == R.id.menuTrainingReminder)
        {
            builder = TrainingReminderConfiguratorActivity_
                    .intent(getContext());
        }
        else if (id == R.id.menuDeleteAllSavedData)
        {
            // Wraps the context in the app theme so the dialog is styled even when the view's own
            // context carries no theme. "yes" deletes the log and resets the summary.
            new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AppTheme))
                    .setTitle("Do you want to remove all saved data")
                    .setMessage("All your historical data will be removed")
                    .setPositiveButton("yes", (dialog, which) -> {
                        // Only the data service is told; the tile's numbers change only if the
                        // service then fires its summary or progress listeners.
                        dataManagementService.deleteAllSavedData();
                    })
                    .setNegativeButton("no", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            // Returns before builder.start(), because builder stays null in this branch.
            return true;
        }
        else
        {
            // Unknown ids end here, which keeps builder non-null at the start call below.
            return true;
        }

        builder.start();
        return true;
    }

    private void showPopupMenu(View v)
    {
        // Anchored to the clicked view, which is popupButton.
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        // Shares the main menu resource but hides the calendar entry in this tile.
        popup.getMenu().findItem(R.id.menuCalendarLog).setVisible(false);
        popup.setOnMenuItemClickListener(item -> onMenuItemClicked(item));
        popup.show();
    }

    /**
     * Called by the auth listener with the current user, or with null after sign-out. The service
     * receives the user before the UI changes.
     */
    private void firebaseUserChanged(FirebaseUser user)
    {
        dataManagementService.setUser(user);

        if (user == null)
        {
            logInButton.setVisibility(View.VISIBLE);
            imageCardView.setVisibility(View.GONE);
            logInText.setText("SIGN IN");
        }
        else
        {
            logInButton.setVisibility(View.GONE);
            imageCardView.setVisibility(View.VISIBLE);
            logInText.setText("LOGGED");

            // Picasso loads the account photo asynchronously into imageView and shows the person
            // drawable until it arrives.
            Picasso.get()
                    .load(user.getPhotoUrl())
                    .placeholder(R.drawable.person)
                    .into(imageView);
        }
    }

    /**
     * Follows getBaseContext() through wrapper layers such as ContextThemeWrapper until it reaches
     * an AppCompatActivity, and returns null if the chain ends without one.
     */
    private AppCompatActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    private void onAuthStateChanged(FirebaseAuth firebaseAuth)
    {
        firebaseUserChanged(firebaseAuth.getCurrentUser());
    }

    private void showSignInOrProfileDialog(View v)
    {
        // Decides by the sign-in state at click time: with no user it opens the sign-in dialog,
        // otherwise the profile dialog.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        DialogFragment dialog;
        FragmentManager fm =  getActivity().getSupportFragmentManager();
        String tag;

        if (currentUser == null)
        {
            SignInDialog_ signInDialog = (SignInDialog_) SignInDialog_
                    .builder()
                    .build();

            // Only the sign-in dialog is given the fragment manager.
            signInDialog.setFragmentManager(fm);
            dialog = signInDialog;
            tag = "SignInDialog";
        }
        else
        {
            dialog = ProfileDialog_
                    .builder()
                    .build();
            tag = "ProfileDialog";
        }

        dialog.show(fm, tag);
    }

    private void onSummaryChanged(WorkoutSummary summary)
    {
        updateSummaryData(summary);
    }

    /**
     * Progress callbacks carry a level id and a workout index, and the percent is computed the
     * same way as for a summary. For example, level 2 at index 5 of 10 workouts shows 50 and level
     * 2.
     */
    private void onProgressChanged(int currentLevelId, int nowIndexOfWorkouts)
    {
        int progress = calculateProgress(currentLevelId, nowIndexOfWorkouts);
        updateProgressUI(progress,currentLevelId );
    }

    private void updateProgressUI(int progress, int currentLevelId)
    {
        progressText.setText(String.valueOf(progress));
        progressBar.setProgress(progress);

        currentLevelText.setText(String.valueOf(currentLevelId));
    }

    private void updateSummaryData(WorkoutSummary summary)
    {
        // A null summary leaves the previous numbers on screen.
        if (summary == null) return;

        totalText.setText(String.valueOf(summary.getTotal()));
        recordText.setText(String.valueOf(summary.getRecord()));
        averageText.setText(String.valueOf(summary.calculateAverage()));

        // The summary's current day is passed as the count of finished workouts in its level.
        int progress = calculateProgress(summary.getLevel(), summary.getCurrentDay());

        progressText.setText(String.valueOf(progress));
        progressBar.setProgress(progress);

        currentLevelText.setText(String.valueOf(summary.getLevel()));
    }

    /**
     * Runs once the views are bound. Firebase calls an auth state listener right after it is
     * added, so the sign-in area shows the current user without waiting for a change.
     */
    @AfterViews
    void setUpListeners()
    {
        int applicationId = getContext().getResources().getInteger(R.integer.application_id);
        WorkoutType.getById(applicationId);

        firebaseAuth = FirebaseAuth.getInstance();
        popupButton.setOnClickListener(v -> showPopupMenu(v));
        firebaseAuth.addAuthStateListener(firebaseAuth -> onAuthStateChanged(firebaseAuth) );
        logInLayout.setOnClickListener(v -> showSignInOrProfileDialog(v));
        dataManagementService.addSummaryChangeListener(workoutSummary -> onSummaryChanged(workoutSummary));
        dataManagementService.addProgressChangeListeners((currentLevelId, nowIndexOfWorkouts) -> onProgressChanged(currentLevelId, nowIndexOfWorkouts));
    }
}
