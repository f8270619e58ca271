/*
 * Callback contract with two no-argument methods for stepping to a previous or next item.
 */
package com.aldavo.workoutengine.interfaces;

public interface CalendarNavigatorListener{
    void previous();
    void next();
}
