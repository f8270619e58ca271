/*
 * A fixed container whose content comes entirely from its layout; it adds no fields or behaviour
 * beyond the two standard view constructors.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_other_app")
public class OtherAppControl  extends LinearLayout {


    public OtherAppControl(Context context) {
        super(context);
    }

    public OtherAppControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
