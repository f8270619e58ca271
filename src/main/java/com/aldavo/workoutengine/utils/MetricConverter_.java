/*
 * Keeps one lazily created MetricConverter_ per process. The first getInstance_ call stores the
 * application context rather than the caller's and copies it into the inherited context field
 * through init_. Later calls return that same object and ignore their argument. The view notifier
 * is cleared during creation and restored afterwards.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public  final class MetricConverter_
    extends MetricConverter
{

    private Context context_;

    private MetricConverter_(Context context) {
        context_ = context;
    }

    public static MetricConverter_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MetricConverter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static MetricConverter_ instance_;

    private void init_() {
        context = context_;
    }

}
