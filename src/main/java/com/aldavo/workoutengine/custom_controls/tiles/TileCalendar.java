/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_calendar layout; the
 * TileCalendar_ subclass inflates it, and this class holds no logic.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_calendar")
public class TileCalendar extends LinearLayout {

    public TileCalendar(Context context) {
        super(context);
    }

    public TileCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
