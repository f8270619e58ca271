/*
 * Subclass created only through getInstance_, which stores the Context and copies it into the
 * inherited context field; rebind repeats this.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

public final class FormatTimeAdapter_ extends FormatTimeAdapter {
	private Context context_;

	private FormatTimeAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static FormatTimeAdapter_ getInstance_(Context context) {
		return new FormatTimeAdapter_(context);
	}

	private void init_() {
		context = context_;
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
