/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_about layout; the
 * TileAbout_ subclass does the inflation, so this class adds no behavior of its own.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_about")
public class TileAbout extends LinearLayout {

    public TileAbout(Context context) {
        super(context);
    }

    public TileAbout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
