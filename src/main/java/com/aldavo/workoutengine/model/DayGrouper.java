/*
 * Collects one day of the month's WorkoutDate entries into two lists, tests and workouts, based on
 * their set count. It then sums or compares the repetitions in each list for that day.
 */
package com.aldavo.workoutengine.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DayGrouper {
    int dayInMonth;
    List<WorkoutDate> workouts = new ArrayList<>();
    List<WorkoutDate> tests = new ArrayList<>();


    public int getTestRepetitionNumber(){
        int number = 0;
        for(Workout workout : tests){
            number += workout.getTotalRepetitions();
        }
        return number;
    }

    public int getWorkoutRepetitionsNumber(){
        int number = 0;
        for(Workout workout : workouts){
            number += workout.getTotalRepetitions();
        }
        return number;
    }

    /**
     * Returns the larger of the two totals. For example, workouts summing to 40 and tests to 25
     * give 40; two empty lists give 0.
     */
    public int getRepetitionsNumber(){
        int workoutNumbers = getWorkoutRepetitionsNumber();
        int testNumbers = getTestRepetitionNumber();
        return workoutNumbers > testNumbers ? workoutNumbers : testNumbers;
    }

    /**
     * Starts at 0, so an empty test list, or tests whose totals are all zero or negative, yield 0.
     */
    public int getTestBestValue(){
         int bestValue = 0;
        for(Workout workout : tests){
            if(bestValue < workout.getTotalRepetitions()){
                bestValue = workout.getTotalRepetitions();
            }
        }
        return bestValue;
    }

    public void addWorkout(WorkoutDate workoutDate){
        List<WorkoutDate> items;
        // An entry with exactly one set is treated as a test; zero sets or several sets send it to
        // workouts.
        if(workoutDate.getSets().size()==1){
            items = tests;
        }else{
            items = workouts;
        }
        items.add(workoutDate);
    }
}
