package com.aldavo.workoutengine.utils;

import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.EBean;

/**
 * Demo data for the calendar: a few workouts of random supported types.
 */
@EBean(scope = EBean.Scope.Singleton)
public class DemoDayWorkoutSet {
    private final Random random = new Random();

    /**
     * Zero to four workouts, each of a different type.
     */
    public List<Workout> getRandomItems() {
        List<WorkoutType> types = WorkoutType.getSupported();
        // Shuffling changes the list getSupported returned, so that list must be modifiable.
        Collections.shuffle(types, random);
        // nextInt(n + 1) gives 0 to n. With six supported types n is 4, so 0–4 items; with two
        // types it is 0–2.
        int count = random.nextInt(Math.min(4, types.size()) + 1);
        List<Workout> workouts = new ArrayList<>();
        // Taking the first count entries of a shuffled list keeps the types distinct.
        for (WorkoutType type : types.subList(0, count)) {
            Workout workout = new Workout();
            workout.setWorkoutType(type);
            workouts.add(workout);
        }
        return workouts;
    }
}
