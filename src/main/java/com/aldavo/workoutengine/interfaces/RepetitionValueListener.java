/*
 * Callback receiving a new integer repetition value after it changes.
 */
package com.aldavo.workoutengine.interfaces;

public interface RepetitionValueListener{
    void valueChanged(int value);
}
