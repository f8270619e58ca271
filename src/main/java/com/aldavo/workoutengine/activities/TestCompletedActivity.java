/*
 * Shows the level and repetition count from a finished test and suggests a time for the next
 * workout. On OK or back, it sets up a reminder through the setup control and returns to the main
 * screen.
 */
package com.aldavo.workoutengine.activities;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.custom_controls.NextWorkoutSetupControl;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_test_completed")
@Fullscreen
public class TestCompletedActivity extends AppCompatActivity
{
    /**
     * The keys are the constants in TestCompletedActivity_, whose injectExtras_ fills these
     * fields.
     */
    @Extra(TestCompletedActivity_.APPLICATION_NAME_EXTRA)
    String applicationName;

    @Extra(TestCompletedActivity_.LEVEL_NAME_EXTRA)
    String levelName;

    @Extra(TestCompletedActivity_.REPETITIONS_EXTRA)
    int repetitions;

    @ViewById
    TextView descriptionText;

    @ViewById
    TextView repetitionsText;

    @ViewById
    TextView levelNameText;

    @ViewById
    NextWorkoutSetupControl workoutSetupControl;

    @ViewById
    Button okButton;

    //------------------------------------------

    private void onOkClick(View view)
    {
        saveReminderAndGoToMainActivity();
    }

    private void saveReminderAndGoToMainActivity()
    {
        // Reminder setup runs only on API 19 (KITKAT) and above. Older devices go straight to the
        // main screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            workoutSetupControl.setupReminder();
        }

        // CLEAR_TOP closes the activities stacked above an existing main screen in the task.
        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    //------------------------------------------

    @AfterViews
    void initialize()
    {
        getSupportActionBar().hide();

        // Suggest the next workout three days from now
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.add(Calendar.DATE, 3);
        // Only the minutes are zeroed. At 14:37:20 on day D, the control gets 14:00:20 on day D+3,
        // with seconds and milliseconds unchanged.
        calendar.set(Calendar.MINUTE, 0);

        workoutSetupControl.setDateTime(calendar.getTime());

        okButton.setOnClickListener(
            view -> {
                onOkClick(view);
            }
        );

        // Set test completion description
        levelNameText.setText(levelName);
        descriptionText.setText(applicationName + " TEST RESULT");
        repetitionsText.setText(String.valueOf(repetitions));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, back also saves the reminder and opens the main screen,
        // as OK does.
        saveReminderAndGoToMainActivity();
    }
}
