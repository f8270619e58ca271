/*
 * Gives out one shared DemoDataGenerator per process, built lazily from the application context.
 * It wires in the shared level and log collections plus the context, then calls setUp.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import com.aldavo.workoutengine.model.LevelsCollection_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DemoDataGenerator_
    extends DemoDataGenerator
{

    private static DemoDataGenerator_ instance_;
    private Context context_;

    private DemoDataGenerator_(Context context) {
        context_ = context;
    }

    public static DemoDataGenerator_ getInstance_(Context context) {
        if (instance_ == null) {
            // Swaps in a null view-change notifier during construction and restores the previous
            // one afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DemoDataGenerator_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        levelsCollection = LevelsCollection_.getInstance_(context_);
        logCollectionManager = WorkoutLogCollectionManager_.getInstance_(context_);
        context = context_;
        setUp();
    }

}
