/*
 * Callback that receives the updated WorkoutSummary whenever summary data changes.
 */
package com.aldavo.workoutengine.interfaces;

import com.aldavo.workoutengine.model.WorkoutSummary;

public interface OnSummaryDataChangedListener{
    void dataChanged(WorkoutSummary summary);
}
