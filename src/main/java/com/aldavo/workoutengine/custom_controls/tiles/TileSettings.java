/*
 * Declares a LinearLayout tile whose class annotation names the control_tile_settings layout; the
 * TileSettings_ subclass does the inflation, so this class carries no behavior.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_tile_settings")
public class TileSettings extends LinearLayout {

    public TileSettings(Context context) {
        super(context);
    }

    public TileSettings(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
