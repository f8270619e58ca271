/*
 * Subclass that injects CustomWorkoutManagerActivity's adapter, binds its list view and then runs
 * its initialize. onCreate installs a private view-changed notifier, registers itself, obtains the
 * adapter instance, restores the previous notifier and sets the layout. The setContentView
 * overrides fire the notifier, which calls onViewChanged to look up the list view and then
 * initialize. Static intent methods return a builder for launching this screen from a Context or a
 * support Fragment.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.CustomWorkoutAdapter_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomWorkoutManagerActivity_
    extends CustomWorkoutManagerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current during init_, so the registration there attaches
        // to it. It is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout runs the notification chain, so the list is filled at the end of
        // onCreate.
        setContentView(R.layout.activity_custom_workout_manager);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the layout is set, because initialize calls setList on it.
        adapter = CustomWorkoutAdapter_.getInstance_(this);
    }

    /**
     * Notifies only after super has set the content, so listView can be found by id.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CustomWorkoutManagerActivity_.IntentBuilder_ intent(Context context) {
        return new CustomWorkoutManagerActivity_.IntentBuilder_(context);
    }

    public static CustomWorkoutManagerActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CustomWorkoutManagerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView must be assigned before initialize, which attaches the adapter to it.
        listView = hasViews.internalFindViewById(R.id.listView);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomWorkoutManagerActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CustomWorkoutManagerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CustomWorkoutManagerActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A Fragment-built intent starts through the fragment so the result goes back to it. An
         * Activity context starts for a result with the stored options. Any other context uses
         * startActivity, and the requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
