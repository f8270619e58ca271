/*
 * Serializable training level with an id, an inclusive repetition range and its list of workouts.
 * A bound set to -1 leaves that side of the range open.
 */
package com.aldavo.workoutengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Level implements Serializable{

    public static final transient int INVALID_NUMBER_OF_REPS = -1;
    int id;
    int minimumRepetitions;
    int maximumRepetitions;
    List<Workout> workouts;

    public Level() { workouts = new ArrayList<>(); }

    @Override
    public String toString(){
        return "Level " + id;
    }

    /**
     * Example with minimum 10 and maximum -1: a value of 9 fails, while 10 and 500 both match. If
     * both bounds are -1, every value matches.
     */
    public boolean isRepetitionsMatchRange(int numberOfRepetitions){
        return (minimumRepetitions == INVALID_NUMBER_OF_REPS || numberOfRepetitions >= minimumRepetitions)
        && (maximumRepetitions == INVALID_NUMBER_OF_REPS || numberOfRepetitions <= maximumRepetitions);
    }
}
