/*
 * Subclass that fetches the AppConfig bean when constructed, inflates view_backup_tile into this
 * LinearLayout on the first onFinishInflate, and then looks up the date and time TextViews.
 * Construction runs through init_ and inflation through onFinishInflate. The view lookup reaches
 * onViewChanged through the instance notifier's callback.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BackupTile_
    extends BackupTile
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BackupTile_(Context context) {
        super(context);
        init_();
    }

    public BackupTile_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Building in code does not trigger onFinishInflate, so both factories call it themselves to
     * get the layout and view fields in place.
     */
    public static BackupTile build(Context context) {
        BackupTile_ instance = new BackupTile_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BackupTile build(Context context, AttributeSet attrs) {
        BackupTile_ instance = new BackupTile_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The instance notifier is installed only while this view registers as listener and its
        // bean is fetched, and the previous notifier is restored afterwards. This makes the
        // registration land on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appConfig = AppConfig_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes a repeat call skip inflation and view lookup, so the children are added
        // only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_backup_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dateView = hasViews.internalFindViewById(R.id.txtDate);
        timeView = hasViews.internalFindViewById(R.id.txtTime);
    }

}
