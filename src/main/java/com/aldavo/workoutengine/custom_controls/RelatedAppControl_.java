/*
 * Subclass of RelatedAppControl that inflates the control_related_app layout into itself and then
 * fills the base class's view fields from the inflated children. Each constructor registers this
 * object as a listener on its own private OnViewChangedNotifier. onFinishInflate inflates the
 * layout once and fires that notifier, which calls back onViewChanged to look the views up by id.
 * The build factories run onFinishInflate straight after construction, so an instance made in code
 * is ready at once, just like one inflated from XML.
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

public final class RelatedAppControl_
        extends RelatedAppControl
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated only once; a second call would
     * otherwise add a second copy of the children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RelatedAppControl_(Context context) {
        super(context);
        init_();
    }

    public RelatedAppControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RelatedAppControl build(Context context) {
        RelatedAppControl_ instance = new RelatedAppControl_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RelatedAppControl build(Context context, AttributeSet attrs) {
        RelatedAppControl_ instance = new RelatedAppControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this object's notifier so the static register call lands on it, then restores
        // whatever notifier was current before, leaving any enclosing object's notifier untouched.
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
            // Inflation must finish before the notify call, because onViewChanged looks up
            // children that exist only after this line.
            LinearLayout.inflate(getContext(), R.layout.control_related_app, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns the child with that id, or null if the layout lacks it.
        nameText = hasViews.internalFindViewById(R.id.txtAppName);
        subtitleView = hasViews.internalFindViewById(R.id.txtWorkout);
        iconView = hasViews.internalFindViewById(R.id.icon);
        installedLayout = hasViews.internalFindViewById(R.id.layoutInstalledMarkup);
        notInstalledLayout = hasViews.internalFindViewById(R.id.layoutNotInstalled);
        colorLayout = hasViews.internalFindViewById(R.id.layoutRoot);
    }

}
