/*
 * Final subclass of WorkoutProvider that adds nothing to the file-sharing behaviour it inherits.
 */
package com.aldavo.workoutengine.providers;

public final class WorkoutProvider_
    extends WorkoutProvider
{


}
