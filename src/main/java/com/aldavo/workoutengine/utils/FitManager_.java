/*
 * Gives out one shared FitManager per process, built lazily from the application context with
 * nothing injected.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FitManager_
    extends FitManager
{

    private static FitManager_ instance_;
    private Context context_;

    private FitManager_(Context context) {
        context_ = context;
    }

    public static FitManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier during construction and restores it
            // afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FitManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * Empty because there are no dependencies to assign.
     */
    private void init_() {
    }

}
