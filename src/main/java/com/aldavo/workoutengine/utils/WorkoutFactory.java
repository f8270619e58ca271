package com.aldavo.workoutengine.utils;

import com.aldavo.workoutengine.Consts;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.WorkoutDate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * WorkoutFactory is class responsible for creating workout.
 */

@EBean(scope = EBean.Scope.Singleton)
public class WorkoutFactory {


    /**
     * Creates workout from given parameters
     * @param wot workout type
     * @param date date of workout. Parameter must be String parseable by Consts.SIMPLE_DATE_FORMAT.
     * @param sets list of sets history. Sets must be separated by single spaces.
     * @return created workout
     */
    public WorkoutDate create(WorkoutType wot, String date, String sets){
        WorkoutDate workout = new WorkoutDate();
        workout.setWorkoutType(wot);

        try {
            // A date that cannot be parsed is only printed, so the workout is returned without a
            // date.
            workout.setDate(Consts.SIMPLE_DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<Integer> intsSets = new ArrayList<>();
        // Numbers must be separated by single spaces. A double space or an empty string gives an
        // empty token, and parseInt throws NumberFormatException.
        String[] setsStr = sets.split(" ");
        for(String s : setsStr){
            intsSets.add(Integer.parseInt(s));
        }

        workout.setSets(intsSets);

        return workout;
    }



}
