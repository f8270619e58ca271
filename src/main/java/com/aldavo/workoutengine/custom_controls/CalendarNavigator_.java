/*
 * Subclass that on the first onFinishInflate inflates calendar_navigator_view and maps txtTitle,
 * txtSubTitle, btnPreviousMonth and btnNextMonth onto the fields. It then wires the buttons. init_
 * only registers this view on its own notifier, since there are no beans.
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

public final class CalendarNavigator_
    extends CalendarNavigator
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalendarNavigator_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CalendarNavigator build(Context context, AttributeSet attrs) {
        CalendarNavigator_ instance = new CalendarNavigator_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping in the instance notifier around registration means notifyViewChanged in
        // onFinishInflate reaches this view, and the earlier notifier is restored afterwards.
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
        // Inflation happens once per instance, and setTitle and setSubtitle need it done, because
        // the text views are null before it.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.calendar_navigator_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        subtitleView = hasViews.internalFindViewById(R.id.txtSubTitle);
        previousButton = hasViews.internalFindViewById(R.id.btnPreviousMonth);
        nextButton = hasViews.internalFindViewById(R.id.btnNextMonth);
        // This must come after the button fields are assigned, or setOnClickListener would be
        // called on null.
        initClickListeners();
    }

}
