/*
 * Lazily creates one static WorkoutLogCollectionManager_ tied to the application context and
 * reuses it on later calls.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutLogCollectionManager_
  extends WorkoutLogCollectionManager
{

  private WorkoutLogCollectionManager_(Context context) {
    context_ = context;
  }

  public static WorkoutLogCollectionManager_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new WorkoutLogCollectionManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    // Copies the stored context into the inherited context field, which getCollection and
    // deleteWorkoutLogCollection use to reach files and send broadcasts.
    context = context_;
  }

  private static WorkoutLogCollectionManager_ instance_;
  private Context context_;

}
