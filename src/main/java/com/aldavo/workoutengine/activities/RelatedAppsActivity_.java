/*
 * Subclass of RelatedAppsActivity that runs its annotated setup around the normal lifecycle.
 * onCreate makes this activity's OnViewChangedNotifier current, lets init_ register the listener,
 * set fullscreen and read the workoutType extra, calls super.onCreate, and restores the previous
 * notifier. The following setContentView notifies onViewChanged. That binds the five related-app
 * controls, gives each a click handler and then runs initialize, so initialize always sees bound
 * views. setIntent reads the extra again, and IntentBuilder_ builds the Intent that starts this
 * class and carries workoutType.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RelatedAppsActivity_ extends RelatedAppsActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Key under which IntentBuilder_.workoutType stores the value and injectExtras_ reads it back;
     * both sides must use this same string.
     */
    public final static String WORKOUT_TYPE_EXTRA = "workoutType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is the current static notifier, so
     * registerOnViewChangedListener attaches this activity to that notifier rather than to another
     * one.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // FLAG_FULLSCREEN is passed as both value and mask so only that one window flag is set; it
        // backs the @Fullscreen behaviour and is applied before super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras, or no entry under the key, workoutType keeps whatever value it already
        // holds: the field's default on a first launch, or the previous value when a new Intent
        // lacks the extra.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(WORKOUT_TYPE_EXTRA)) {
                // The Serializable is cast to WorkoutType, so a value of another type stored under
                // this key would throw ClassCastException.
                this.workoutType = ((WorkoutType) extras_.getSerializable(WORKOUT_TYPE_EXTRA));
            }
        }
    }

    /**
     * Callers launch through intent(context).workoutType(t) and then start, so the Intent targets
     * this subclass, where the setup runs.
     */
    public static RelatedAppsActivity_.IntentBuilder_ intent(Context context) {
        return new RelatedAppsActivity_.IntentBuilder_(context);
    }

    public static RelatedAppsActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
        return new RelatedAppsActivity_.IntentBuilder_(fragmentSupport);
    }

    /**
     * The view type is not checked: the caller's expected view type is trusted, and a mismatch
     * surfaces only where the result is used.
     */
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after super.onCreate; anything that
        // registers during this window attaches to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore; the setContentView override then notifies onViewChanged, which
        // binds views and calls initialize.
        setContentView(R.layout.activity_related_apps);
    }

    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; the null checks below then skip that control's
        // listener, but initialize still runs.
        firstAppControl = hasViews.internalFindViewById(R.id.relatedAppControl0);
        secondAppControl = hasViews.internalFindViewById(R.id.relatedAppControl1);
        thirdAppControl = hasViews.internalFindViewById(R.id.relatedAppControl2);
        fourthAppControl = hasViews.internalFindViewById(R.id.relatedAppControl3);
        fifthAppControl = hasViews.internalFindViewById(R.id.relatedAppControl4);
        if (firstAppControl!= null) {
            firstAppControl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    runFirstApp();
                }
            });
        }
        if (secondAppControl!= null) {
            secondAppControl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    runSecondApp();
                }
            });
        }
        if (thirdAppControl!= null) {
            thirdAppControl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    runThirdApp();
                }
            });
        }
        if (fourthAppControl!= null) {
            fourthAppControl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    runFourthApp();
                }
            });
        }
        if (fifthAppControl!= null) {
            fifthAppControl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    runFifthApp();
                }
            });
        }
        // Runs last, after all five fields are bound and their click handlers set.
        initialize();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content view binds the fields
        // again and calls initialize again.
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
        // Reading the extras again lets a replacing Intent update workoutType, because getIntent
        // now returns the new Intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RelatedAppsActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RelatedAppsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), RelatedAppsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result in its own onActivityResult. An Activity context gets
            // it through ActivityCompat with the stored options. Any other Context just starts the
            // activity, so requestCode is dropped and no result comes back.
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

        public RelatedAppsActivity_.IntentBuilder_ workoutType(WorkoutType workoutType) {
            // Stores the value as a Serializable extra under WORKOUT_TYPE_EXTRA and returns the
            // builder for chaining.
            return super.extra(WORKOUT_TYPE_EXTRA, workoutType);
        }

    }

}
