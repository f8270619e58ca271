/*
 * Subclass of DailyScheduleActivity that fills its schedule extra and view fields, and offers a
 * fluent builder for launching it. In onCreate it makes its own notifier current, registers itself
 * on it and reads the DailySchedule extra, all before the parent's onCreate runs; it then restores
 * the previous notifier. Setting the layout afterwards fires notifyViewChanged, which calls
 * onViewChanged to look up the parent's view fields and then call initialize. Because of this
 * order, schedule is already set when initialize runs. setIntent reads the extra again, so
 * schedule follows the latest intent when that intent carries the key.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.model.DailySchedule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class DailyScheduleActivity_
    extends DailyScheduleActivity
    implements HasViews, OnViewChangedListener
{

    // The builder's dailySchedule method writes under this key and injectExtras_ reads under it,
    // so the two stay matched.
    public final static String DAILY_SCHEDULE_EXTRA = "dailySchedule";
    // Notified by every setContentView overload below; listeners registered on it while it is
    // current during onCreate receive onViewChanged.
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    // If the intent has no extras or no entry under the key, schedule keeps whatever value it
    // already held. A stored Serializable of another type fails the cast with a
    // ClassCastException.
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DAILY_SCHEDULE_EXTRA)) {
                schedule = ((DailySchedule) extras_.getSerializable(DAILY_SCHEDULE_EXTRA));
            }
        }
    }

    public static DailyScheduleActivity_.IntentBuilder_ intent(Context context) {
        return new DailyScheduleActivity_.IntentBuilder_(context);
    }

    public static DailyScheduleActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new DailyScheduleActivity_.IntentBuilder_(supportFragment);
    }

    // The view type is not checked: the caller's target type must match the view in the layout,
    // or the mismatch surfaces later as a ClassCastException.
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that registerOnViewChangedListener attaches this
        // activity to its own notifier. The previous notifier is restored only after
        // super.onCreate, so this notifier is current just for the span of creation.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This runs after extras are injected, and the override below fires onViewChanged, so view
        // lookup and initialize see the schedule.
        setContentView(R.layout.activity_daily_schedule);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // layoutCalendarDay and layoutWorkoutDay are held only in locals and not kept. The ids
        // numbered 0 to 4 fill the fields numbered 1 to 5.
        LinearLayout layoutCalendarDay = hasViews.internalFindViewById(R.id.layoutCalendarDay);
        monthNameView = hasViews.internalFindViewById(R.id.txtMonth);
        dayView = hasViews.internalFindViewById(R.id.txtDay);
        yearView = hasViews.internalFindViewById(R.id.txtYear);
        LinearLayout layoutWorkoutDay = hasViews.internalFindViewById(R.id.layoutWorkingDay);
        emptyLayout = hasViews.internalFindViewById(R.id.layoutRestDay);
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        workoutItem1 = hasViews.internalFindViewById(R.id.workoutScheduleItem0);
        workoutItem2 = hasViews.internalFindViewById(R.id.workoutScheduleItem1);
        workoutItem3 = hasViews.internalFindViewById(R.id.workoutScheduleItem2);
        workoutItem4 = hasViews.internalFindViewById(R.id.workoutScheduleItem3);
        workoutItem5 = hasViews.internalFindViewById(R.id.workoutScheduleItem4);
        // Runs only after every view field is assigned. Any later call to a setContentView
        // overload repeats the lookup and initialize.
        initialize();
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // If the new intent lacks the key, schedule keeps its old value.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DailyScheduleActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when it is non-null, startForResult delivers the
         * result to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DailyScheduleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the launch context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), DailyScheduleActivity_.class);
            fragmentSupport_ = fragment;
        }

        public DailyScheduleActivity_.IntentBuilder_ dailySchedule(DailySchedule dailySchedule) {
            // Stores the schedule under the same key that injectExtras_ reads, and returns the
            // builder for chaining.
            return super.extra(DAILY_SCHEDULE_EXTRA, dailySchedule);
        }

        /**
         * A result is only delivered when launched from a fragment or an Activity; a plain Context
         * starts the activity with its options but without requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The fragment call takes no options, so lastOptions is not used on this path.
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
