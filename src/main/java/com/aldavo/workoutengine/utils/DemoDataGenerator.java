/*
 * Fills the log collection for the app's workout type with sample entries, one per workout of
 * level 5. Each entry is dated in a fixed month at 12:25, and the dates are spaced by each
 * workout's rest days. The collaborators and context are injected before setUp runs.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutLogCollection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class DemoDataGenerator {
    @Bean
    LevelsCollection levelsCollection;
    @Bean
    WorkoutLogCollectionManager logCollectionManager;
    @RootContext
    Context context;

    @AfterInject
    void setUp() {
    }

    public void generate() {

        // The workout type comes from the application_id integer resource.
        WorkoutType workoutType = WorkoutType.getById(context.getResources().getInteger(R.integer.application_id));
        Level level = levelsCollection.getLevelById(5);
        WorkoutLogCollection logCollection = logCollectionManager.getCollection(workoutType);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // Day of month, advanced before each entry is dated.
        int day = 1;


        for (int i = 0; i < level.getWorkouts().size(); i++) {
            Workout workout = level.getWorkouts().get(i);

            // Advances two days plus two per rest day. Starting from 1, a workout with 0 rest days
            // lands on day 3, and a next one with 1 rest day lands on day 7.
            day += 2 + 2 * workout.getDayBreaksAfter();

            String appDateString = String.format("2020-04-%02d 12:25:00", day);
            try {
                // SimpleDateFormat is lenient by default, so a day past the month's end rolls into
                // the following month.
                Date date = simpleDateFormat.parse(appDateString);
                logCollection.add(new WorkoutDate(date, workout));

            } catch (ParseException e) {
                // An unparseable string skips only this workout, and the loop continues.
                e.printStackTrace();
            }

            // Prints each generated date string to standard output.
            System.out.println(appDateString);
        }


    }
}
