package com.aldavo.workoutengine.model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DigitCollection_
    extends DigitCollection
{

    private static DigitCollection_ instance_;

    private Context context_;

    private DigitCollection_(Context context) {
        context_ = context;
    }

    /**
     * The first call builds the single instance with the application context and runs init_ to
     * populate the digits. The view-change notifier is cleared during this setup and restored
     * afterwards. Later calls return that same instance and ignore their context argument.
     */
    public static DigitCollection_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DigitCollection_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        populateDigits();
    }

}
