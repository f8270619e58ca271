/*
 * Gives out one shared ConfigFileManager per process, built lazily on first request. Its context
 * is set and then initialize is called.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigFileManager_
    extends ConfigFileManager
{

    private static ConfigFileManager_ instance_;
    private Context context_;

    private ConfigFileManager_(Context context) {
        context_ = context;
    }

    public static ConfigFileManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detaches the current view-change notifier during setup and puts the previous one
            // back once init_ has finished.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ConfigFileManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // Set before initialize so that initialize can use the context.
        context = context_;
        initialize();
    }

}
