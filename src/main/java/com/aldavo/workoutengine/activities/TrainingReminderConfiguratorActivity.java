/*
 * Shows seven day option views and, once the views are bound, binds each one to its weekday in
 * order from Monday to Sunday.
 */
package com.aldavo.workoutengine.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.custom_controls.DayTrainingOptionView;
import com.aldavo.workoutengine.enums.DayOfWeek;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_training_reminder_configurator")
public class TrainingReminderConfiguratorActivity extends AppCompatActivity
{
    /**
     * Each field holds the option view for the weekday in its name. initialize calls bind on every
     * one of them, so all seven views must be present in the layout.
     */
    @ViewById
    DayTrainingOptionView mondayOption;

    @ViewById
    DayTrainingOptionView tuesdayOption;

    @ViewById
    DayTrainingOptionView wednesdayOption;

    @ViewById
    DayTrainingOptionView thursdayOption;

    @ViewById
    DayTrainingOptionView fridayOption;

    @ViewById
    DayTrainingOptionView saturdayOption;

    @ViewById
    DayTrainingOptionView sundayOption;

    @AfterViews
    void initialize()
    {

        // Each view gets a distinct DayOfWeek value, one per day.
        mondayOption.bind(DayOfWeek.MONDAY);

        tuesdayOption.bind(DayOfWeek.TUESDAY);

        wednesdayOption.bind(DayOfWeek.WEDNESDAY);

        thursdayOption.bind(DayOfWeek.THURSDAY);

        fridayOption.bind(DayOfWeek.FRIDAY);

        saturdayOption.bind(DayOfWeek.SATURDAY);

        sundayOption.bind(DayOfWeek.SUNDAY);
    }

}
