/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_schedule layout; the
 * TileSchedule_ subclass inflates it, and this class has no logic.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_schedule")
public class TileSchedule extends LinearLayout {

    public TileSchedule(Context context) {
        super(context);
    }

    public TileSchedule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
