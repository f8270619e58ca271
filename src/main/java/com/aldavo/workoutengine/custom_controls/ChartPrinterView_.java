/*
 * Subclass that builds a ChartPrinterView. On the first onFinishInflate it inflates
 * control_chart_painter into itself, and its notifier then calls onViewChanged. onViewChanged
 * binds the lineChartMP child to chart and runs setupViews. Construction registers the instance as
 * a listener on its own notifier. build calls onFinishInflate directly for views created in code.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.utils.WorkoutFactory_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChartPrinterView_ extends ChartPrinterView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChartPrinterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ChartPrinterView build(Context context, AttributeSet attrs) {
        ChartPrinterView_ instance = new ChartPrinterView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration reaches this instance's notifier only because that notifier is swapped in
     * first. The previous notifier is restored at the end.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        WorkoutFactory_.getInstance_(getContext());
        LevelsCollection_.getInstance_(getContext());
        DataManagementService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ stops the layout from being inflated, and setupViews from running, a
        // second time when onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.control_chart_painter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chart = hasViews.internalFindViewById(R.id.lineChartMP);
        setupViews();
    }

}
