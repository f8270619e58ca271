/*
 * Subclass created only through getInstance_, which stores the given Context and copies it into
 * the inherited context field; rebind does the same for a new Context.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

public final class CustomWorkoutAdapter_ extends CustomWorkoutAdapter {
	private Context context_;

	private CustomWorkoutAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static CustomWorkoutAdapter_ getInstance_(Context context) {
		return new CustomWorkoutAdapter_(context);
	}

	private void init_() {
		context = context_;
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
