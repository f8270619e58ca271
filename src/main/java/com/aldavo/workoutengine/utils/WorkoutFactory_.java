/*
 * Lazily creates one static WorkoutFactory_ and returns the same instance on every later call.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutFactory_
  extends WorkoutFactory
{

  private WorkoutFactory_(Context context) {
    context_ = context;
  }

  public static WorkoutFactory_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The instance holds the application context rather than the passed context. The view-change
      // notifier is cleared during construction and then restored.
      instance_ = new WorkoutFactory_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
  }

  private static WorkoutFactory_ instance_;
  private Context context_;

}
