/*
 * Lazily builds one shared LevelsCollection bound to the application context, then loads its
 * levels. The view-change notifier is detached while it is built and restored afterwards.
 */
package com.aldavo.workoutengine.model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelsCollection_ extends LevelsCollection {
    private Context appContext;
    private static LevelsCollection_ instance_;

    private LevelsCollection_(Context context) {
        this.appContext = context;
    }

    public static LevelsCollection_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                    .replaceNotifier(null);
            instance_ = new LevelsCollection_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The context must be set before loadLevels, which reads resources through it.
        context = appContext;
        loadLevels();
    }

}
