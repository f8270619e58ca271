/*
 * Binds TileWorkout to its layout and dependencies. Construction runs init_, which registers this
 * view with its own OnViewChangedNotifier and looks up the shared LevelsCollection and
 * DataManagementService instances. onFinishInflate is called by the framework after XML inflation,
 * or by build() for views made in code. It inflates control_tile_workout into this view once and
 * then notifies, so onViewChanged assigns the view fields by id and calls setUpListeners.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.model.LevelsCollection_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileWorkout_ 
    extends TileWorkout
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileWorkout_(Context context) {
        super(context);
        init_();
    }

    public TileWorkout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For tiles created in code there is no XML pass to call onFinishInflate, so build calls it to
     * inflate the layout and bind the views.
     */
    public static TileWorkout build(Context context) {
        TileWorkout_ instance = new TileWorkout_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileWorkout build(Context context, AttributeSet attrs) {
        TileWorkout_ instance = new TileWorkout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier current only while registering and then restores the previous
        // one, so the registration lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        levelsCollection = LevelsCollection_.getInstance_(getContext());
        dataManagementService = DataManagementService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The lookup that onViewChanged uses through HasViews; it delegates to the plain findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_workout, this);
            // Notifying after inflate means every id lookup in onViewChanged finds its child.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids differ from the field names; for example, btnPopup fills popupButton.
        popupButton = hasViews.internalFindViewById(R.id.btnPopup);
    
        totalText = hasViews.internalFindViewById(R.id.txtTotal);
    
        recordText = hasViews.internalFindViewById(R.id.txtRecord);
    
        progressText = hasViews.internalFindViewById(R.id.txtProgress);
    
        averageText = hasViews.internalFindViewById(R.id.txtAverage);
    
        currentLevelText = hasViews.internalFindViewById(R.id.txtCurrentLevel);
    
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
    
        logInButton = hasViews.internalFindViewById(R.id.btnLogIn);
    
        logInText = hasViews.internalFindViewById(R.id.txtLogIn);
    
        logInLayout = hasViews.internalFindViewById(R.id.layoutLogIn);
    
        imageCardView = hasViews.internalFindViewById(R.id.imageCardView);
    
        imageView = hasViews.internalFindViewById(R.id.image);
    
        View layoutProgressWorkoutPlan = hasViews.internalFindViewById(R.id.layoutProgressWorkoutPlan);
        View layoutFreeWorkout = hasViews.internalFindViewById(R.id.layoutFreeWorkout);
        View txtCurrentWorkoutSet = hasViews.internalFindViewById(R.id.txtCurrentWorkoutSet);
        View txtNextTrainingSchedule = hasViews.internalFindViewById(R.id.txtNextTrainingSchedule);
        // Called last, once every field above has been assigned.
        setUpListeners();
    }

}
