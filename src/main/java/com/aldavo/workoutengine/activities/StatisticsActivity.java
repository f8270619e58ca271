/*
 * Declares an empty class marked deprecated, with no fields or methods.
 */
package com.aldavo.workoutengine.activities;

@Deprecated
public class StatisticsActivity {
}
