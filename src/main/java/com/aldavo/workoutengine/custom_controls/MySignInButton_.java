/*
 * Subclass that inflates the button layout into itself and binds the child views. Construction
 * registers this object on its own view-changed notifier. onFinishInflate inflates the layout once
 * and fires that notifier, so onViewChanged looks the views up and applies the attributes the
 * superclass read. build creates a button in code and runs that inflation step directly.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySignInButton_
    extends MySignInButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is added only once, however many times onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MySignInButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MySignInButton build(Context context, AttributeSet attrs) {
        MySignInButton_ instance = new MySignInButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current global notifier is swapped for this instance's own one so the registration
        // below lands on it; the previous notifier is then put back for surrounding code.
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
            inflate(getContext(), R.layout.view_my_sign_in_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        // The layout ids differ from the field names: imageLogo feeds logoImage and txtText feeds
        // textView.
        logoImage = hasViews.internalFindViewById(R.id.imageLogo);
        textView = hasViews.internalFindViewById(R.id.txtText);
        applyAttributes();
    }

}
