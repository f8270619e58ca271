package com.aldavo.workoutengine.interfaces;

/**
 * Reports progress as the current level and the day within it.
 */
public interface OnProgressChangeListener{
    void progressChanged(int level, int day);
}
