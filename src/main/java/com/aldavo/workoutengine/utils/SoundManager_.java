/*
 * Creates the single SoundManager_ on the first getInstance_ call, bound to the application
 * context. init_ then sets appConfig and context before calling loadSounds, which needs context
 * already set. Later calls return the cached instance whatever context is passed.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoundManager_
    extends SoundManager
{

    private Context context_;

    private SoundManager_(Context context) {
        context_ = context;
    }

    public static SoundManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SoundManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static SoundManager_ instance_;

    private void init_() {
        appConfig = AppConfig_.getInstance_(context_);
        context = context_;
        loadSounds();
    }

}
