/*
 * Plain LinearLayout holder for the control_calendar_page layout, with no fields or behavior of
 * its own; its subclass inflates the content.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_calendar_page")
public class CalendarPage extends LinearLayout {


    public CalendarPage(Context context) {
        super(context);
    }

    public CalendarPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
