/*
 * Holds the single shared FreeHandWorkoutSetAdapter: the first getInstance_ call builds it with
 * the application context, wires the LevelsCollection bean and context, then loads the workouts.
 * Later calls return that same object whatever Context they pass.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

import com.aldavo.workoutengine.model.LevelsCollection_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FreeHandWorkoutSetAdapter_ extends FreeHandWorkoutSetAdapter {
	private Context context_;
	private static FreeHandWorkoutSetAdapter_ instance_;

	private FreeHandWorkoutSetAdapter_(Context context) {
		context_ = context;
	}

	public static FreeHandWorkoutSetAdapter_ getInstance_(Context context) {
		if (instance_ == null) {
			// The current view-change notifier is set aside while the instance is built and put
			// back afterwards.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			instance_ = new FreeHandWorkoutSetAdapter_(
					context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		levels = LevelsCollection_.getInstance_(context_);
		context = context_;
		loadWorkouts();
	}

}
