/*
 * Subclass of LevelGroupRowView that inflates row_view_level_group into itself, looks up the seven
 * child views by id and then runs setupViews. The constructor registers this view on its own
 * OnViewChangedNotifier and requests the DataManagementService_ instance for this context.
 * onFinishInflate inflates the layout and notifies, and onViewChanged then fills the fields. The
 * build methods call onFinishInflate at once, so a view created in code ends up in the same bound
 * state as one inflated from XML.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelGroupRowView_
    extends LevelGroupRowView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LevelGroupRowView_(Context context) {
        super(context);
        init_();
    }

    public LevelGroupRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LevelGroupRowView build(Context context) {
        LevelGroupRowView_ instance = new LevelGroupRowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LevelGroupRowView build(Context context, AttributeSet attrs) {
        LevelGroupRowView_ instance = new LevelGroupRowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Making this view's notifier current means the registration on the next line goes to it;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        DataManagementService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate is called
        // more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_view_level_group, this);
            // Notifying only after the inflate call means every findViewById in onViewChanged can
            // find its child view.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = hasViews.internalFindViewById(R.id.icon);
        txtLevelName = hasViews.internalFindViewById(R.id.txtLevelName);
        txtRepetitions = hasViews.internalFindViewById(R.id.txtRepetitions);
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        layoutStartLevel = hasViews.internalFindViewById(R.id.layoutStartLevel);
        btnStartLevel = hasViews.internalFindViewById(R.id.btnStartLevel);
        txtStart = hasViews.internalFindViewById(R.id.txtStart);
        // setupViews uses icon and layoutStartLevel, so it has to run after all the lookups above.
        setupViews();
    }

}
