/*
 * Callback told of a state change through a single boolean start flag.
 */
package com.aldavo.workoutengine.interfaces;

public interface StateChangedListener{
    void stateChanged(boolean start);
}
