/*
 * Creates the shared WorkoutScheduleDayAdapter on the first getInstance_ call, using the
 * application context rather than the caller's, and returns that same object afterwards. It has no
 * rebind, so its context stays the application context for the object's whole life.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutScheduleDayAdapter_ extends WorkoutScheduleDayAdapter {
	private Context context_;
	private static WorkoutScheduleDayAdapter_ instance_;

	private WorkoutScheduleDayAdapter_(Context context) {
		context_ = context;
	}

	public static WorkoutScheduleDayAdapter_ getInstance_(Context context) {
		if (instance_ == null) {
			// The current view-change notifier is replaced with null while the instance is set up
			// and restored afterwards.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			instance_ = new WorkoutScheduleDayAdapter_(
					context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		context = context_;
	}

}
