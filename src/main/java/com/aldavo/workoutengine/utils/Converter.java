/*
 * Formats a list of set repetition counts as one dash-joined string.
 */
package com.aldavo.workoutengine.utils;

import java.util.List;

public class Converter {

    /**
     * For example [10, 8, 6] gives "10-8-6", the inverse of WorkoutEntity.convertToIntegerSets.
     */
    public static String workoutSetToStringWithDashes(List<Integer> sets) {
        StringBuilder builder = new StringBuilder();
        for (Integer set : sets) {
            // A dash goes only between items; an empty list gives an empty string.
            if (builder.length() > 0) builder.append("-");
            builder.append(set);
        }
        return builder.toString();
    }
}
