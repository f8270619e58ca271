/*
 * Subclass created only through getInstance_, which stores the given Context and copies it into
 * the inherited context field; rebind repeats that step for a new Context.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;

@Deprecated
public final class BackupFileListAdapter_ extends BackupFileListAdapter {
	private Context context_;

	private BackupFileListAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static BackupFileListAdapter_ getInstance_(Context context) {
		return new BackupFileListAdapter_(context);
	}

	private void init_() {
		context = context_;
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
