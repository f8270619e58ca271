/*
 * Callback notified with the new WorkoutState whenever the workout state changes.
 */
package com.aldavo.workoutengine.interfaces;

import com.aldavo.workoutengine.model.WorkoutState;

public interface WorkoutStateListener{
    void stateChanged(WorkoutState state);
}
