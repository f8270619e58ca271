/*
 * Declares an empty class with no fields or methods.
 */
package com.aldavo.workoutengine.utils;

public class BackgroundFormatter {

}
