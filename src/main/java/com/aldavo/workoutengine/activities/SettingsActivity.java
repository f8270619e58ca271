/*
 * Settings screen. initialize reads AppConfig into the sound and countdown switches, the workout
 * plan row and the date and time format rows. It also hides the remove-ads row once that purchase
 * is recorded. Switch changes and dialog choices are written straight back to AppConfig, and
 * onResume refreshes the workout plan row's days. The other rows start their own screens or open a
 * dialog for wiping saved data.
 */
package com.aldavo.workoutengine.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.FormatDateAdapter;
import com.aldavo.workoutengine.adapters.FormatTimeAdapter;
import com.aldavo.workoutengine.custom_controls.setting_controls.ListTileControl;
import com.aldavo.workoutengine.custom_controls.setting_controls.SwitchTileControl;
import com.aldavo.workoutengine.custom_controls.setting_controls.WorkoutPlanSettingControl;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.enums.FormatDate;
import com.aldavo.workoutengine.enums.FormatTime;
import com.aldavo.workoutengine.utils.AppConfig;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Settings screen: switches and formats are stored in AppConfig, the other rows open their
 * screens.
 */
@EActivity(R.layout.activity_settings)
public class SettingsActivity extends AppCompatActivity {

    /**
     * Placeholder address: the code holds no privacy policy URL.
     */
    private static final String PRIVACY_POLICY_URL = "https://www.example.com/privacy-policy";

    @Bean
    AppConfig appConfig;
    @Bean
    FormatDateAdapter formatDateAdapter;
    @Bean
    FormatTimeAdapter formatTimeAdapter;
    /**
     * Used only by the reset dialog's yes button.
     */
    @Bean
    DataManagementService dataManagementService;

    /**
     * Each view is bound by an explicit id, because the field names differ from the layout ids.
     */
    @ViewById(R.id.switchTileSound)
    SwitchTileControl soundSwitch;
    @ViewById(R.id.switchTileCustomCountdown)
    SwitchTileControl countdownClockSwitch;
    @ViewById(R.id.listTileDateFormat)
    ListTileControl formatDateTile;
    @ViewById(R.id.listTileTimeFormat)
    ListTileControl formatTimeTile;
    @ViewById(R.id.switchTileWorkoutPlan)
    WorkoutPlanSettingControl workoutPlanControl;
    @ViewById(R.id.listTileRemoveAds)
    ListTileControl removeAdsTile;
    @ViewById(R.id.listTileResetData)
    ListTileControl resetDataTile;
    @ViewById(R.id.viewRemoveAdsSeparator)
    View removeAdsDivider;
    @ViewById(R.id.viewResetDataSeparator)
    View resetDataDivider;

    @AfterViews
    void initialize() {
        // The screen has no action bar; the tiles carry all the controls.
        getSupportActionBar().hide();

        // Listeners first, so setChecked stores the same value it shows.
        soundSwitch.setOnStateChangeListener(appConfig::setSoundEnabled);
        soundSwitch.setChecked(appConfig.isSoundEnabled());
        countdownClockSwitch.setOnStateChangeListener(appConfig::setCustomCountdownClockEnabled);
        countdownClockSwitch.setChecked(appConfig.isCustomCountdownClockEnabled());
        // This row only shows the stored flag and has no listener of its own; tapping it runs
        // onWorkoutPlanClicked.
        workoutPlanControl.setChecked(appConfig.isScheduledWorkoutEnabled());

        // The subtitles show the stored formats' names until a dialog choice replaces them.
        formatDateTile.setSubtitle(appConfig.getFormatDate().getName());
        formatTimeTile.setSubtitle(appConfig.getFormatTime().getName());
        formatDateTile.setOnClickListener(v -> showFormatDateDialog());
        formatTimeTile.setOnClickListener(v -> showFormatTimeDialog());

        // The tile and its divider are hidden together; if the purchase is not recorded, both keep
        // their layout visibility.
        if (appConfig.isRemoveAdsPurchased()) {
            removeAdsTile.setVisibility(View.GONE);
            removeAdsDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Days may have changed on the training reminder screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the control is already bound the first time this
        // runs.
        workoutPlanControl.updateDays();
    }

    private void showFormatDateDialog() {
        // The list is refilled before each dialog in FormatDate.values() order, so the clicked
        // index which maps to the same constant through getItem; for example, which 0 is the first
        // declared format.
        formatDateAdapter.setList(Arrays.asList(FormatDate.values()));
        // The ContextThemeWrapper gives the dialog AppTheme's styling.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme))
                .setTitle("Date format")
                .setAdapter(formatDateAdapter, (dialog, which) -> {
                    // The choice is saved first, and the subtitle is then read back from
                    // AppConfig, so it shows the value that was stored.
                    appConfig.setFormatDate(formatDateAdapter.getItem(which));
                    formatDateTile.setSubtitle(appConfig.getFormatDate().getName());
                })
                .create()
                .show();
    }

    private void showFormatTimeDialog() {
        // Same ordering rule as the date dialog: the index matches FormatTime.values().
        formatTimeAdapter.setList(Arrays.asList(FormatTime.values()));
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme))
                .setTitle("Time format")
                .setAdapter(formatTimeAdapter, (dialog, which) -> {
                    appConfig.setFormatTime(formatTimeAdapter.getItem(which));
                    // As with dates, the shown name comes from AppConfig after the save.
                    formatTimeTile.setSubtitle(appConfig.getFormatTime().getName());
                })
                .create()
                .show();
    }

    @Click(R.id.listTileRemoveAds)
    void onRemoveAdsClicked() {
        // The underscore class is started so that its injection runs; the same holds for the other
        // rows below.
        RemoveAdsActivity_.intent(this).start();
    }

    @Click(R.id.listTileResetData)
    void showResetDataDialog() {
        // Yes calls deleteAllSavedData with no further check, and No only dismisses the dialog;
        // the screen's own switches and formats are not changed here.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme))
                .setTitle("Do you want to remove all saved data")
                .setMessage("All your historical data will be removed")
                .setPositiveButton("yes", (dialog, which) -> dataManagementService.deleteAllSavedData())
                .setNegativeButton("no", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Click(R.id.listTilePrivacyPolicy)
    void onPrivacyPolicyClicked() {
        // ACTION_VIEW hands the address to whatever app the system picks for web links.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }

    @Click(R.id.listTileFAQ)
    void onFaqClicked() {
        FaqActivity_.intent(this).start();
    }

    @Click(R.id.switchTileWorkoutPlan)
    void onWorkoutPlanClicked() {
        // The reminder screen may change the plan's days; onResume shows them on return.
        TrainingReminderConfiguratorActivity_.intent(this).start();
    }

    @Click(R.id.listTileSuggestionBox)
    void onSuggestionBoxClicked() {
        ReportIssueActivity_.intent(this).start();
    }
}
