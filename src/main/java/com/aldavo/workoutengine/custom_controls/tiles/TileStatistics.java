/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_statistics layout;
 * the TileStatistics_ subclass performs the inflation, so this class has no logic of its own.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_statistics")
public class TileStatistics extends LinearLayout {

    public TileStatistics(Context context) {
        super(context);
    }

    public TileStatistics(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
