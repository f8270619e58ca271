/*
 * Prepares CalendarActivity: it binds the navigator and the month grid by id, then calls
 * initialize. onCreate only registers for view notifications before the layout is set. Setting the
 * layout triggers the binding, and so does every later setContentView call. The intent() builders
 * launch this subclass from a context or a fragment, and startForResult picks the launch path from
 * which one was given.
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

/**
 * Injects the views into CalendarActivity; start it through intent().
 */
public final class CalendarActivity_
    extends CalendarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listeners; initialize runs only when it reports a content
     * view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to the current notifier, so this one is made
        // current for that call and the earlier one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate, so binding and initialize happen with the activity
        // already created.
        setContentView(R.layout.activity_calendar);
    }

    private void init_(Bundle savedInstanceState) {
        // No beans are needed; registering is what ties the layout notification to onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each one rebinds both views and runs
        // initialize again, which sets the listener again and redraws the current month.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are bound before initialize, which uses them at once; if the layout lacks
        // either id, the field is null.
        calendarNavigator = hasViews.internalFindViewById(R.id.calendarNavigator);
        monthView = hasViews.internalFindViewById(R.id.calendarMonthView);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is the lookup used by onViewChanged, done on the activity's own content view.
        return findViewById(id);
    }

    public static CalendarActivity_.IntentBuilder_ intent(Context context) {
        return new CalendarActivity_.IntentBuilder_(context);
    }

    public static CalendarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CalendarActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CalendarActivity_.IntentBuilder_>
    {

        /**
         * Non-null only for builders made from a fragment; a fragment launch sends the result back
         * to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CalendarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // intent() is called.
            super(fragment.getActivity(), CalendarActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch omits the stored options. An activity launch passes both the
            // request code and the options. Any other context starts the activity without a
            // request code, since nothing there can receive a result.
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
