package com.aldavo.workoutengine.interfaces;

/**
 * Holds the remaining rest time in milliseconds so a countdown can be saved and later resumed from
 * the same point.
 */
public interface BundleRestMode {

    /**
     * Gets the milliseconds to left.
     *
     * @return the milliseconds to left
     */
    long getMillisecondsToLeft();

    /**
     * Restore milliseconds to left.
     *
     * @param millisecondsToLeft the new milliseconds to left
     */
    void restoreMillisecondsToLeft(long millisecondsToLeft);
}
