/*
 * No-argument callback signalling that some collection's data has changed.
 */
package com.aldavo.workoutengine.interfaces;

public interface OnCollectionDataChangeListener{
    void dataChanged();
}
