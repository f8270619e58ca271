/*
 * Shares app files through the AndroidX FileProvider and adds no behaviour of its own.
 */
package com.aldavo.workoutengine.providers;

import androidx.core.content.FileProvider;

import org.androidannotations.annotations.EProvider;

@EProvider
public class WorkoutProvider extends FileProvider {

}
