/*
 * Holds one step of a workout as an id, a mode, a current value and a link to the next state. Each
 * value change made through setValue, incrementValue or decrementValue is pushed to an optional
 * listener.
 */
package com.aldavo.workoutengine.model;

import com.aldavo.workoutengine.enums.WorkoutMode;
import com.aldavo.workoutengine.interfaces.RepetitionValueListener;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkoutState implements Serializable {

    private int id;
    private WorkoutMode mode;
    private int value;
    /**
     * Links states into a chain, so serializing one state also serializes every state that follows
     * it.
     */
    private WorkoutState next;
    /**
     * Transient, so a deserialized state has no listener until one is set again.
     */
    private transient RepetitionValueListener listener;

    public WorkoutState(int id, WorkoutMode mode, int value ) {
        this.id = id;
        this.mode = mode;
        this.value = value;

    }

    public void setValue(int value) {
        this.value = value;
        if (listener != null) {
            listener.valueChanged(value);
        }
    }

    public void incrementValue() {
        setValue(this.value + 1);
    }

    public void decrementValue() {
        setValue(this.value - 1);
    }
}
