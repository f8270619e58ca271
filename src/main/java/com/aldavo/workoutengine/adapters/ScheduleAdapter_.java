/*
 * Keeps one shared ScheduleAdapter in a static field: the first getInstance_ call creates it with
 * the application context and later calls return it unchanged. The view-change notifier is cleared
 * during creation and restored afterwards, and init_ assigns no fields.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScheduleAdapter_ extends ScheduleAdapter {
	private Context context_;
	private static ScheduleAdapter_ instance_;

	private ScheduleAdapter_(Context context) {
		context_ = context;
	}

	public static ScheduleAdapter_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			instance_ = new ScheduleAdapter_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
	}

}
