/*
 * A LinearLayout whose content is just the control_fake_advertise_banner layout; it has no fields
 * or behaviour beyond the two view constructors.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "control_fake_advertise_banner")
public class FakeAdvertiseBanner  extends LinearLayout
{
    public FakeAdvertiseBanner(Context context) {
        super(context);
    }

    public FakeAdvertiseBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
