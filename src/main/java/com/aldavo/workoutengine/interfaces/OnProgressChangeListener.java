package com.aldavo.workoutengine.interfaces;

/**
 * Reports progress as a value out of a maximum, both plain ints.
 */
public interface OnProgressChangeListener{
    void progressChanged(int value, int maxValue);
}
