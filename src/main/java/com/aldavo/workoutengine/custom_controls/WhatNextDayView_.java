/*
 * Subclass of WhatNextDayView that inflates view_what_next_day into itself, binds the two
 * TextViews by id and then pushes the stored strings into them. The constructors register this
 * object on a private notifier. onFinishInflate inflates once and fires the notifier, whose
 * callback is onViewChanged. The build factories call onFinishInflate right after construction, so
 * that instances made in code show their texts straight away.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhatNextDayView_
        extends WhatNextDayView
        implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate; it stops repeat calls from adding duplicate children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WhatNextDayView_(Context context) {
        super(context);
        init_();
    }

    public WhatNextDayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WhatNextDayView build(Context context) {
        WhatNextDayView_ instance = new WhatNextDayView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WhatNextDayView build(Context context, AttributeSet attrs) {
        WhatNextDayView_ instance = new WhatNextDayView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Register this object on its own notifier by briefly making that notifier the static
        // current one, then restore the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The base constructor has already read the XML attributes by this point, so updateTexts
        // in the callback shows the configured strings.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.view_what_next_day, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before updateTexts runs, because updateTexts dereferences them.
        dayNameView = hasViews.internalFindViewById(R.id.txtDayName);
        dayDescriptionView = hasViews.internalFindViewById(R.id.txtDescription);
        updateTexts();
    }

}
