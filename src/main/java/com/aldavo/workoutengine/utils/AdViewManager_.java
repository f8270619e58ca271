/*
 * Gives out one shared AdViewManager per process. It is built on first request from the
 * application context and has the shared AppConfig_ assigned to it.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdViewManager_
    extends AdViewManager
{

    private static AdViewManager_ instance_;
    private Context context_;

    private AdViewManager_(Context context) {
        context_ = context;
    }

    public static AdViewManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier while building the instance and restores the
            // previous one afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context, so the cached instance does not keep an Activity
            // alive.
            instance_ = new AdViewManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        appConfig = AppConfig_.getInstance_(context_);
    }

}
