/*
 * Stores a logged workout as two strings: a formatted date and the sets joined by dashes.
 */
package com.aldavo.workoutengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WorkoutEntity implements Serializable {
    String date;
    String set;

    public List<Integer> convertToIntegerSets() {
        List<Integer> list = new ArrayList<>();
        // "10-8-6" gives [10, 8, 6]; a non-numeric part throws NumberFormatException.
        String[] sets = set.split("-");
        for (String setString : sets)
            list.add(Integer.valueOf(setString));
        return list;
    }
}
