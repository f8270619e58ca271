/*
 * Two-line LinearLayout that shows a day name and a day description. It takes them from the
 * dayName and dayDescription XML attributes when it is inflated with an attribute set. The texts
 * are copied into dayNameView and dayDescriptionView only after WhatNextDayView_ has bound those
 * views.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_what_next_day")
public class WhatNextDayView  extends LinearLayout {

    @ViewById
    TextView dayNameView;
    @ViewById
    TextView dayDescriptionView;

    /**
     * Placeholder that is kept only for the one-argument constructor; the attribute-set
     * constructor overwrites both strings.
     */
    String dayName = "dayName NOT SET";

    String dayDescription = "dayDescription NOT SET";

    public WhatNextDayView(Context context){
        super(context);
    }

    public WhatNextDayView(Context context, @Nullable AttributeSet attributeSet){
        super(context, attributeSet);
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet,R.styleable.WhatNextDayView, 0, 0);
        try {
            // getString gives null when the attribute is absent from the XML, so a missing
            // attribute leaves that field null rather than keeping the placeholder.
            dayName = a.getString(R.styleable.WhatNextDayView_dayName);
            dayDescription = a.getString(R.styleable.WhatNextDayView_dayDescription);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    @AfterViews
    void updateTexts() {
        dayNameView.setText(dayName);
        dayDescriptionView.setText(dayDescription);
    }

    /**
     * Precondition: the view must already be inflated, because dayDescriptionView is null before
     * onViewChanged and this call would throw.
     */
    public void setDayDescription(String description) {
        this.dayDescription = description;
        dayDescriptionView.setText(dayDescription);
    }
}
