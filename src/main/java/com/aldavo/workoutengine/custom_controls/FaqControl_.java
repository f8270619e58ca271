/*
 * Inflates control_faq into a FaqControl and looks up its question, answer and more-info views. A
 * constructor registers the instance on its own notifier. The first onFinishInflate adds the
 * layout and fires that notifier, whose onViewChanged call fills the three fields. So bind can be
 * called only after that.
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

public final class FaqControl_
        extends FaqControl
        implements HasViews, OnViewChangedListener
{

    /**
     * True after the first inflation, so the layout is never added twice to one control.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaqControl_(Context context) {
        super(context);
        init_();
    }

    public FaqControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Constructs the control and finishes inflation at once, so a control built in code is ready
     * for bind on return.
     */
    public static FaqControl build(Context context) {
        FaqControl_ instance = new FaqControl_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FaqControl build(Context context, AttributeSet attrs) {
        FaqControl_ instance = new FaqControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration happens while onViewChangedNotifier_ is the current notifier, which ties
        // this instance to its own notifier; the prior notifier is then restored.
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
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_faq, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtQuestion = hasViews.internalFindViewById(R.id.txtQuestion);
        txtAnswer = hasViews.internalFindViewById(R.id.txtAnswer);
        btnMoreInfo = hasViews.internalFindViewById(R.id.btnMoreInfo);
    }

}
