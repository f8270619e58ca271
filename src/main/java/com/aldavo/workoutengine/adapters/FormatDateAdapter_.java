/*
 * Subclass created only through getInstance_, which stores the Context and copies it into the
 * inherited context field; rebind repeats this.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

public final class FormatDateAdapter_ extends FormatDateAdapter {
	private Context context_;

	private FormatDateAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static FormatDateAdapter_ getInstance_(Context context) {
		return new FormatDateAdapter_(context);
	}

	private void init_() {
		context = context_;
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
