/*
 * Subclass that binds CustomWorkoutEditorActivity's layout and runs its initialize. onCreate
 * installs a private view-changed notifier, registers itself with it, restores the previous
 * notifier and then sets the layout. The setContentView overrides fire that notifier, which
 * reaches onViewChanged and so initialize. The editor declares no views to bind, so onViewChanged
 * does nothing else. Static intent methods build intents for launching this screen from a Context
 * or a support Fragment.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomWorkoutEditorActivity_
    extends CustomWorkoutEditorActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to this instance's notifier. The old
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers the notification chain, so initialize runs at the end of
        // onCreate.
        setContentView(R.layout.activity_custom_workout_editor);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration is the only setup here, because this screen injects no beans.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies only after super has set the content, so listeners see the new views.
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

    public static CustomWorkoutEditorActivity_.IntentBuilder_ intent(Context context) {
        return new CustomWorkoutEditorActivity_.IntentBuilder_(context);
    }

    public static CustomWorkoutEditorActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CustomWorkoutEditorActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * With no views to look up, a notification goes straight to initialize.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomWorkoutEditorActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CustomWorkoutEditorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CustomWorkoutEditorActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Builders made from a Fragment start through that fragment so the result returns to it.
         * Otherwise an Activity context starts for a result with the stored options, and any other
         * context uses a plain start that drops the requestCode.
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
