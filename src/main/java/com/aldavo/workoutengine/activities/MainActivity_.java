/*
 * Extends MainActivity with its AndroidAnnotations wiring. The full-screen flag and notifier
 * registration happen before the superclass onCreate, and the activity_main_blue layout is set
 * after it. View lookup and click listeners follow each layout change. onViewChanged ties seven
 * tile ids to MainActivity's handlers, guarding each with a null check, then calls initialize().
 * IntentBuilder_ launches this activity from a context or a support fragment, optionally for a
 * result.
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
import com.aldavo.workoutengine.custom_controls.tiles.TileWorkout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity; it holds the listener registered in init_ and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Called while this activity's notifier is current and before the superclass onCreate, so the
     * listener lands on that notifier and the flag is set before any content view exists.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both the flags and the mask are FLAG_FULLSCREEN, so only that one bit is set and all other
        // window flags are left as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ and the superclass onCreate. setContentView afterwards fires
        // this activity's own notifier directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which triggers onViewChanged and so initialize() after
        // onCreate's setup.
        setContentView(R.layout.activity_main_blue);
    }

    /**
     * All three overloads notify after super.setContentView, so replacing the layout rebinds
     * tileOtherApps, reattaches the listeners and runs initialize() again.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tileOtherApps is the only tile kept as a field. initialize() calls setWorkoutType on it
        // without a null check, so unlike the guarded listeners below, it must exist in the
        // layout.
        tileOtherApps = hasViews.internalFindViewById(R.id.tileOtherApps);
        TileWorkout tileWorkout = hasViews.internalFindViewById(R.id.tileWorkout);
        View tileHowToTrain = hasViews.internalFindViewById(R.id.tileHowToTrain);
        View tileStatistics = hasViews.internalFindViewById(R.id.tileStatistics);
        View tileStartTraining = hasViews.internalFindViewById(R.id.tileStartTraining);
        View tileSettings = hasViews.internalFindViewById(R.id.tileSettings);
        View tileActivityLog = hasViews.internalFindViewById(R.id.tileActivityLog);
        View tileAbout = hasViews.internalFindViewById(R.id.tileAbout);
        // A tile missing from the layout simply gets no listener; each listener only forwards to
        // the matching MainActivity method.
        if (tileHowToTrain!= null) {
            tileHowToTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openHowToTrain();
                }
            }
            );
        }
        if (tileStatistics!= null) {
            tileStatistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openStatistics();
                }
            }
            );
        }
        if (tileStartTraining!= null) {
            tileStartTraining.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.startTraining();
                }
            }
            );
        }
        if (tileSettings!= null) {
            tileSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openSettings();
                }
            }
            );
        }
        if (tileOtherApps!= null) {
            tileOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openRelatedApps();
                }
            }
            );
        }
        if (tileActivityLog!= null) {
            tileActivityLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openLog();
                }
            }
            );
        }
        if (tileAbout!= null) {
            tileAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openAbout();
                }
            }
            );
        }
        // Runs last, after every listener is attached.
        initialize();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * The fragment must be attached, because getActivity() supplies the builder's context.
         * Keeping the fragment lets startForResult deliver the result to it.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * From an Activity, startForResult(3) takes the ActivityCompat branch with any stored
         * launch options. From a service or application context, request code 3 is dropped and a
         * plain start happens. The returned starter wraps the context, which on the fragment path
         * is the fragment's activity.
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
