/*
 * Shows the weekly workout plan settings: a switch plus one label per weekday, coloured by whether
 * that day is scheduled. Toggling the switch stores the new value with
 * AppConfig.setScheduledWorkoutEnabled and then recolours every day label from
 * AppConfig.isDayScheduleEnabled. The subclass WorkoutPlanSettingControl_ supplies the views and
 * the AppConfig instance. Until the views are bound, updateDays and setChecked do nothing.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.DayOfWeek;
import com.aldavo.workoutengine.utils.AppConfig;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_setting_workout_plan")
public class WorkoutPlanSettingControl extends LinearLayout {

    @ViewById
    SwitchCompat freeWorkoutSwitch;
    @ViewById
    TextView mondayView;
    @ViewById
    TextView tuesdayView;
    @ViewById
    TextView wednesdayView;
    @ViewById
    TextView thursdayView;
    @ViewById
    TextView fridayView;
    @ViewById
    TextView saturdayView;
    @ViewById
    TextView sundayView;

    /**
     * Assigned by the subclass during construction, so it is set before any switch event or
     * updateDays call.
     */
    @Bean
    AppConfig appConfig;

    public WorkoutPlanSettingControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void setupListeners() {
        // From here on, every change to the switch, whether by the user or by setChecked, writes
        // to AppConfig and recolours the days.
        freeWorkoutSwitch.setOnCheckedChangeListener(this::onScheduleToggled);
    }

    public void setChecked(boolean check) {
        // Setting a value that differs from the current one also fires onScheduleToggled, which
        // writes the new state to AppConfig.
        if (freeWorkoutSwitch != null)
            freeWorkoutSwitch.setChecked(check);
    }

    private void onScheduleToggled(CompoundButton compoundButton, boolean state) {
        // The write comes first, so the recolouring below reads AppConfig as it stands after the
        // toggle.
        appConfig.setScheduledWorkoutEnabled(state);
        updateDays();
    }

    public void updateDays() {
        // All seven day views are assigned before the switch during binding, so a non-null switch
        // means every label can be recoloured. Before binding, the call does nothing.
        if (freeWorkoutSwitch != null) {
            mondayView.setTextColor(getColor(DayOfWeek.MONDAY));
            tuesdayView.setTextColor(getColor(DayOfWeek.TUESDAY));
            wednesdayView.setTextColor(getColor(DayOfWeek.WEDNESDAY));
            thursdayView.setTextColor(getColor(DayOfWeek.THURSDAY));
            fridayView.setTextColor(getColor(DayOfWeek.FRIDAY));
            saturdayView.setTextColor(getColor(DayOfWeek.SATURDAY));
            sundayView.setTextColor(getColor(DayOfWeek.SUNDAY));
        }
    }

    private int getColor(DayOfWeek day){
        // Days enabled in AppConfig get the white colour resource, and disabled days get white8.
        int resId = R.color.white;
        if (!appConfig.isDayScheduleEnabled(day))
            resId = R.color.white8;
        return ContextCompat.getColor(getContext(), resId);
    }
}
