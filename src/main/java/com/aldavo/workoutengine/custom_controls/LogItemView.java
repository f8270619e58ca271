/*
 * Deprecated empty LinearLayout tied to the log_item_view layout by its annotation; LogItemView_
 * does the inflation and has no views to bind.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@Deprecated
@EViewGroup(resName = "log_item_view")
public class LogItemView extends LinearLayout {

	public LogItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public LogItemView(Context context) {
		super(context);
	}

}
