package com.aldavo.workoutengine.model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaqCollection_
    extends FaqCollection
{

    private static FaqCollection_ instance_;

    private Context context_;

    private FaqCollection_(Context context) {
        context_ = context;
    }

    /**
     * The first call constructs the single instance with the application context, then init_
     * copies that context into the injected field. The view-change notifier is cleared during
     * setup and restored afterwards. Later calls return the same instance.
     */
    public static FaqCollection_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FaqCollection_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
