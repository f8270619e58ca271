/*
 * Gives out one shared DemoDayWorkoutSet per process, built on first request from the application
 * context.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DemoDayWorkoutSet_
    extends DemoDayWorkoutSet
{

    private static DemoDayWorkoutSet_ instance_;
    private Context context_;

    private DemoDayWorkoutSet_(Context context) {
        context_ = context;
    }

    public static DemoDayWorkoutSet_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detaches the view-change notifier while the instance is built and restores it
            // afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DemoDayWorkoutSet_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * Nothing is injected, so construction only stores the context.
     */
    private void init_() {
    }

}
