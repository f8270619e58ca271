/*
 * Typed getters and setters over one private SharedPreferences file. Every getter supplies its own
 * default, and every setter writes through apply(), which updates memory at once and saves to disk
 * in the background. initialize() runs after injection and must come before any accessor, because
 * it opens the file and resolves the workout type from R.integer.application_id. Per-day schedule
 * keys come from DayOfWeek and the remove-ads key from the workout type, so each type keeps its
 * own purchase flag in the same file.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.DayOfWeek;
import com.aldavo.workoutengine.enums.FormatDate;
import com.aldavo.workoutengine.enums.FormatTime;
import com.aldavo.workoutengine.enums.WorkoutType;

import java.util.Date;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * User settings kept in SharedPreferences.
 */
@EBean(scope = EBean.Scope.Singleton)
public class AppConfig {
    /**
     * Tests write to this same file name directly, so renaming it splits them from the app's
     * settings.
     */
    private static final String PREFERENCES_NAME = "app_config";
    private static final String KEY_SOUND_ENABLED = "pref_sound_enabled";
    private static final String KEY_CUSTOM_COUNTDOWN_CLOCK = "pref_custom_countdown_clock";
    private static final String KEY_FORMAT_DATE = "pref_format_date";
    private static final String KEY_FORMAT_TIME = "pref_format_time";
    private static final String KEY_SCHEDULED_WORKOUT = "pref_scheduled_workout";

    @RootContext
    Context context;

    private SharedPreferences preferences;
    /**
     * Fixed for the app's lifetime; it only selects the preference key that isRemoveAdsPurchased
     * reads.
     */
    private WorkoutType workoutType;

    @AfterInject
    void initialize() {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        workoutType = WorkoutType.getById(context.getResources().getInteger(R.integer.application_id));
    }

    public boolean isSoundEnabled() {
        // Sound stays on until the user turns it off.
        return preferences.getBoolean(KEY_SOUND_ENABLED, true);
    }

    public void setSoundEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_SOUND_ENABLED, enabled).apply();
    }

    public boolean isCustomCountdownClockEnabled() {
        return preferences.getBoolean(KEY_CUSTOM_COUNTDOWN_CLOCK, false);
    }

    public void setCustomCountdownClockEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_CUSTOM_COUNTDOWN_CLOCK, enabled).apply();
    }

    /**
     * Stored by name; DD-MM-YYYY until the user picks another.
     */
    public FormatDate getFormatDate() {
        return FormatDate.getByName(preferences.getString(KEY_FORMAT_DATE, FormatDate.DMY.getName()));
    }

    public void setFormatDate(FormatDate formatDate) {
        preferences.edit().putString(KEY_FORMAT_DATE, formatDate.getName()).apply();
    }

    public FormatTime getFormatTime() {
        // A 24-hour clock until the user picks another; the stored name is mapped back through
        // FormatTime.getByName.
        return FormatTime.getByName(preferences.getString(KEY_FORMAT_TIME, FormatTime.CLOCK_24H.getName()));
    }

    public void setFormatTime(FormatTime formatTime) {
        preferences.edit().putString(KEY_FORMAT_TIME, formatTime.getName()).apply();
    }

    public boolean isDayScheduleEnabled(DayOfWeek dayOfWeek) {
        // Days are off until enabled; DayOfWeek supplies one key for this flag and a separate key
        // for the time.
        return preferences.getBoolean(dayOfWeek.getPreferenceKeyIsEnabled(), false);
    }

    public void setDayScheduleEnabled(DayOfWeek dayOfWeek, boolean enabled) {
        preferences.edit().putBoolean(dayOfWeek.getPreferenceKeyIsEnabled(), enabled).apply();
    }

    /**
     * Epoch milliseconds; only hour and minute are meant. Unset days give the current time.
     */
    public long getDayScheduleTime(DayOfWeek dayOfWeek) {
        return preferences.getLong(dayOfWeek.getPreferenceKeyTime(), System.currentTimeMillis());
    }

    public void setDayScheduleTime(DayOfWeek dayOfWeek, Date time) {
        // The whole epoch value of the Date is stored, date part included.
        preferences.edit().putLong(dayOfWeek.getPreferenceKeyTime(), time.getTime()).apply();
    }

    public boolean isScheduledWorkoutEnabled() {
        return preferences.getBoolean(KEY_SCHEDULED_WORKOUT, false);
    }

    public void setScheduledWorkoutEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_SCHEDULED_WORKOUT, enabled).apply();
    }

    /**
     * Nothing in the app sets this flag.
     */
    public boolean isRemoveAdsPurchased() {
        // AdsTest writes this key under PUSH_UPS in the same file to reach the hidden-banner path.
        return preferences.getBoolean(workoutType.getPurchaseRemoveAdsKey(), false);
    }
}
