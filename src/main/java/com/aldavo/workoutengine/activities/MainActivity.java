/*
 * Main menu screen: each tile click launches another activity through that activity's intent
 * builder. initialize() runs once views are bound. It resolves the app's WorkoutType from a
 * resource, hands it to the other-apps tile, hides the action bar, may show a rate prompt and sets
 * the Mobile Ads request configuration. getFile() and openRelatedApps() read that WorkoutType, so
 * both depend on initialize() having run.
 */
package com.aldavo.workoutengine.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.tiles.TileOtherApps;
import com.aldavo.workoutengine.enums.WorkoutType;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@Fullscreen
@EActivity(R.layout.activity_main_blue)
public class MainActivity extends AppCompatActivity {

    private static final String SHARED_FOLDER = "shared";

    /**
     * Null until initialize() runs, so an earlier getFile() call throws NullPointerException.
     */
    WorkoutType workoutType;

    /**
     * Returns filesDir/shared/<log file name>, creating the folder and an empty file when they are
     * absent. The result of mkdirs is not checked and an IOException is only printed, so the
     * returned File may not exist.
     */
    public File getFile() {

        File sharedFolder = new File(getFilesDir(), SHARED_FOLDER);
        sharedFolder.mkdirs();
        File result = new File(sharedFolder, workoutType.getWorkoutLogFileName());
        try
        {
            if (!result.exists())
            {
                result.createNewFile();
            }

        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @ViewById
    TileOtherApps tileOtherApps;

    @Click(R.id.tileActivityLog)
    void openLog() {
        LogActivity_.intent(this).start();
    }

    @Click(R.id.tileSettings)
    void openSettings() {
        SettingsActivity_.intent(this).start();
    }

    @Click(R.id.tileHowToTrain)
    void openHowToTrain() {
        HowToTrainActivity_.intent(this).start();
    }

    @Click(R.id.tileStartTraining)
    void startTraining() {
        QueryLevelSelectionActivity_.intent(this).start();
    }

    @Click(R.id.tileStatistics)
    void openStatistics() {
        ChartActivity_.intent(this).start();
    }

    @Click(R.id.tileAbout)
    void openAbout() {
        AboutActivity_.intent(this).start();
    }

    @Click(R.id.tileOtherApps)
    void openRelatedApps() {
        // The WorkoutType travels as the workoutType extra, which RelatedAppsActivity uses to
        // leave the current app out of its list.
        RelatedAppsActivity_.intent(this).workoutType(workoutType).start();
    }

    @AfterViews
    void initialize() {
        // The integer resource application_id selects which WorkoutType this build runs as.
        workoutType = WorkoutType.getById(getResources().getInteger(R.integer.application_id));

        tileOtherApps.setWorkoutType(workoutType);

        getSupportActionBar().hide();
        if (workoutType.isRateAppSupported()) {
            // Rating thresholds are 7 days since install, 5 launches and 2 days between reminders.
            // monitor() records this launch before the condition check below.
            AppRate.with(this)
                    .setInstallDays(7)
                    .setLaunchTimes(5)
                    .setRemindInterval(2)
                    .monitor();

            AppRate.showRateDialogIfMeetsConditions(this);
        }

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("DADA49644C1CA2D9BA447F1642A9E188"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Executes when app is reentered
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
