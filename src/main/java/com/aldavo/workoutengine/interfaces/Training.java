/*
 * Read-only contract exposing a training's repetition total, its workout type and its following
 * day-break count.
 */
package com.aldavo.workoutengine.interfaces;

import com.aldavo.workoutengine.enums.WorkoutType;

public interface Training {
    int getDayBreaksAfter();
    int getTotalRepetitions();
    WorkoutType getWorkoutType();
}
