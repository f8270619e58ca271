/*
 * Empty LinearLayout whose annotation names the control_repetitions_controller layout;
 * RepetitionController_ inflates that layout, so instances made through that subclass carry the
 * content.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_repetitions_controller")
public class RepetitionController extends LinearLayout {

    public RepetitionController(Context context){
        super(context);
    }

    public RepetitionController(Context context, @Nullable AttributeSet attributeSet){
        super(context, attributeSet);
    }
}
