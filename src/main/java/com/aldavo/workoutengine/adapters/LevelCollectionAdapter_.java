/*
 * Subclass created only through getInstance_, which stores the given Context and copies it into
 * the inherited context field; rebind repeats that step.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

public final class LevelCollectionAdapter_ extends LevelCollectionAdapter {
	private Context context_;

	private LevelCollectionAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static LevelCollectionAdapter_ getInstance_(Context context) {
		return new LevelCollectionAdapter_(context);
	}

	private void init_() {
		context = context_;
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
