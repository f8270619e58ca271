/*
 * Provides the single shared DataManagementService. On the first call, getInstance_ creates it
 * with the application context, fills its manager fields from their own shared instances, sets
 * context and then runs initWorkoutType, which needs context already set. Later calls return the
 * same object whatever context they pass.
 */
package com.aldavo.workoutengine.data_services;

import android.content.Context;

import com.aldavo.workoutengine.utils.ConfigFileManager_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataManagementService_ extends DataManagementService {

    private Context context_;

    private static DataManagementService_ instance_;

    private DataManagementService_(Context context) {
        context_ = context;
    }

    public static DataManagementService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is cleared while the instance is built and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DataManagementService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        logCollectionManager = WorkoutLogCollectionManager_.getInstance_(context_);
        configFileManager = ConfigFileManager_.getInstance_(context_);
        context = context_;
        initWorkoutType();
    }

}
