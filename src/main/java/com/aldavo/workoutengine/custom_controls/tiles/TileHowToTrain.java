/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_how_to_train layout;
 * TileHowToTrain_ performs the inflation, and this class adds no behavior.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_how_to_train")
public class TileHowToTrain extends LinearLayout {

    public TileHowToTrain(Context context) {
        super(context);
    }

    public TileHowToTrain(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
