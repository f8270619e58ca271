/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_activity_log layout;
 * its TileActivityLog_ subclass performs the inflation, so this class has no behavior itself.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_activity_log")
public class TileActivityLog extends LinearLayout {

    public TileActivityLog(Context context) {
        super(context);
    }

    public TileActivityLog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
