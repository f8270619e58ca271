/*
 * Subclass of ScheduleActivity that performs its annotated setup. onCreate makes this activity's
 * notifier current, sets the fullscreen flag and registers the listener, then runs super.onCreate.
 * It then restores the previous notifier and sets the activity_schedule layout. The setContentView
 * overrides notify onViewChanged, which has no views to bind and only calls initialize.
 * IntentBuilder_ builds and launches an Intent for this class.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ScheduleActivity_ extends ScheduleActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Both steps happen before super.onCreate; registration goes to onViewChangedNotifier_ because
     * onCreate made it current first.
     */
    private void init_(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ScheduleActivity_.IntentBuilder_ intent(Context context) {
        return new ScheduleActivity_.IntentBuilder_(context);
    }

    public static ScheduleActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
        return new ScheduleActivity_.IntentBuilder_(fragmentSupport);
    }

    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored after super.onCreate so that later registrations go back to the earlier
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_schedule);
    }

    public void onViewChanged(HasViews hasViews) {
        // Nothing is bound, so this is the only step, and it still depends on setContentView
        // having run.
        initialize();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each change of content runs initialize again.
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ScheduleActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ScheduleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Requires an attached fragment, since its host activity becomes the context.
            super(fragment.getActivity(), ScheduleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment callers get the result in the fragment, and Activity contexts get it
            // through ActivityCompat with the stored options. Other contexts start the activity
            // with no result, so requestCode is unused there.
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
