/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_start_training
 * layout; the TileStartTraining_ subclass inflates it, and this class holds no behavior.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_start_training")
public class TileStartTraining extends LinearLayout {

    public TileStartTraining(Context context) {
        super(context);
    }

    public TileStartTraining(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
