/*
 * Gives out one shared AppConfig per process, built lazily from the application context. That
 * context is assigned before initialize runs.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppConfig_
    extends AppConfig
{

    private static AppConfig_ instance_;
    private Context context_;

    private AppConfig_(Context context) {
        context_ = context;
    }

    public static AppConfig_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the view-change notifier during construction and restores it right after.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppConfig_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // Assigned first, because initialize is called next and may rely on the context.
        context = context_;
        initialize();
    }

}
