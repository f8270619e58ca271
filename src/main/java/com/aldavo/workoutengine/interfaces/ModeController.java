/*
 * Contract for a mode that receives a workout controller and workout state, can have its
 * visibility set, and advances through next().
 */
package com.aldavo.workoutengine.interfaces;

import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.WorkoutController;

public interface ModeController{
    void setVisibility(int visibility);
    void next();
    void setWorkoutController(WorkoutController workoutController);
    void setWorkoutState(WorkoutState workoutState);
}
