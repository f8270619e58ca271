/*
 * Subclass of TrainingReminderConfiguratorActivity that binds its seven day-option views and
 * offers intent builders for starting it. onCreate registers this activity on its own
 * OnViewChangedNotifier, runs super.onCreate, then inflates the layout. Each setContentView
 * overload fires that notifier, which leads to onViewChanged, where the views are looked up and
 * the parent's initialize runs. IntentBuilder_ starts the activity from a Context or a support
 * Fragment.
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

public final class TrainingReminderConfiguratorActivity_
    extends TrainingReminderConfiguratorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that both the listener registration in init_ and every setContentView
     * call go through.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to its own notifier; the previous
        // one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating last leaves the day-option fields null until this call reaches onViewChanged
        // through the overridden setContentView.
        setContentView(R.layout.activity_training_reminder_configurator);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All seven options are bound before initialize, so the parent method can use them; an id
        // absent from the layout leaves its field null.
        mondayOption = hasViews.internalFindViewById(R.id.dayMonday);
        tuesdayOption = hasViews.internalFindViewById(R.id.dayTuesday);
        wednesdayOption = hasViews.internalFindViewById(R.id.dayWednesday);
        thursdayOption = hasViews.internalFindViewById(R.id.dayThursday);
        fridayOption = hasViews.internalFindViewById(R.id.dayFriday);
        saturdayOption = hasViews.internalFindViewById(R.id.daySaturday);
        sundayOption = hasViews.internalFindViewById(R.id.daySunday);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static TrainingReminderConfiguratorActivity_.IntentBuilder_ intent(Context context) {
        return new TrainingReminderConfiguratorActivity_.IntentBuilder_(context);
    }

    public static TrainingReminderConfiguratorActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new TrainingReminderConfiguratorActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TrainingReminderConfiguratorActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TrainingReminderConfiguratorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so the
            // result goes back to it.
            super(fragment.getActivity(), TrainingReminderConfiguratorActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start returns the result to the fragment. An Activity context goes
            // through ActivityCompat with the request code. Any other Context starts without a
            // request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    context.startActivity(intent, lastOptions);
                } else {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
