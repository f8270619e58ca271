/*
 * Adds a date to a Workout so that logged sessions can be sorted newest first and turned into the
 * string form stored as a WorkoutEntity.
 */
package com.aldavo.workoutengine.model;

import androidx.annotation.NonNull;

import com.aldavo.workoutengine.Consts;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WorkoutDate extends Workout implements Serializable, Comparable<WorkoutDate> {
    Date date;

    public WorkoutDate(Workout workout) {
        // Stamps the workout with the current time.
        this(new Date(), workout);
    }

    public WorkoutDate(Date date, Workout workout) {
        super(workout.workoutType, workout.sets, workout.isLastMax, workout.restTime, workout.dayBreaksAfter);
        this.date = date;
    }

    // newest first
    public int compareTo(@NonNull WorkoutDate date) {
        return date.date.compareTo(this.date);
    }

    public WorkoutEntity toWorkoutEntity() {
        // The date uses the shared database format, and the sets are joined with dashes.
        return new WorkoutEntity(Consts.DATABASE_DATE_FORMAT.format(date), getAsStringWithDashes());
    }
}
