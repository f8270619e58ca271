/*
 * Holds one workout as an ordered list of repetition counts per set, with its rest and scheduling
 * values. Lombok supplies the accessors, equality over all fields and both constructors.
 */
package com.aldavo.workoutengine.model;

import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.interfaces.Training;
import com.aldavo.workoutengine.utils.Converter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Workout implements Training, Serializable {
    WorkoutType workoutType;
    List<Integer> sets = new ArrayList<>();

    boolean isLastMax;

    int restTime;
    int dayBreaksAfter;

    public String getAsString() {
        String text = "";
        for (Integer i : sets) {
            // Each count is followed by two spaces, so sets [5, 3] give "5  3  ".
            text = text + i + "  ";
        }
        return text;
    }

    public String getAsStringWithDashes() {
        return Converter.workoutSetToStringWithDashes(sets);
    }

    public int getTotalRepetitions() {
        // An empty set list totals 0.
        int total = 0;
        for (int rep : sets) {
            total = total + rep;
        }
        return total;
    }

    // a single set marks a test workout
    public boolean isTest() {
        return sets.size() == 1;
    }
}
