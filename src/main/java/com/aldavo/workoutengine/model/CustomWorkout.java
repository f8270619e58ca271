/*
 * Serializable named workout whose set is a list of integers, kept exactly as passed to the
 * constructor.
 */
package com.aldavo.workoutengine.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CustomWorkout implements Serializable {

    String name;
    List<Integer> set;

    public CustomWorkout(String name, List<Integer> set) {
        this.name = name;
        this.set = set;
    }
}
