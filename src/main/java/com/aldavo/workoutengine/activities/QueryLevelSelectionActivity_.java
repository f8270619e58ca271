/*
 * Extends QueryLevelSelectionActivity with its AndroidAnnotations wiring. Before the superclass
 * onCreate, it makes its own notifier current, registers for view changes and fetches the data
 * service and levels collection. It then restores the notifier and sets the query-level-selection
 * layout. Each setContentView overload fires the notifier; onViewChanged then binds the two button
 * fields, attaches three click listeners and calls initialize(). IntentBuilder_ starts this
 * activity from a context or a support fragment.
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
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.model.LevelsCollection_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueryLevelSelectionActivity_
        extends QueryLevelSelectionActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Fired after every setContentView; its listeners are those registered while it was current
     * during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static QueryLevelSelectionActivity_.IntentBuilder_ intent(Context context) {
        return new QueryLevelSelectionActivity_.IntentBuilder_(context);
    }

    public static QueryLevelSelectionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new QueryLevelSelectionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Both beans are assigned here, before the superclass onCreate, so they are ready when
     * initialize() reads the summary.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataService = DataManagementService_.getInstance_(this);
        levelsCollection = LevelsCollection_.getInstance_(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run with this notifier current so its registration attaches here. The
        // previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which ends in initialize(); calling
        // setContentView again repeats both.
        setContentView(R.layout.activity_query_level_selection);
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
        // continueProgressButton and customWorkoutButton are kept as fields, while btnMakeATest and
        // btnSelectLevel are held only as locals.
        continueProgressButton = hasViews.internalFindViewById(R.id.btnContinueProgress);
        // customWorkoutButton gets no listener here. initialize() attaches one for it and then hides
        // the button.
        customWorkoutButton = hasViews.internalFindViewById(R.id.btnCustomWorkout);
        View btnMakeATest = hasViews.internalFindViewById(R.id.btnMakeATest);
        View btnSelectLevel = hasViews.internalFindViewById(R.id.btnSelectLevel);
        // With these null checks, a layout lacking a button just leaves it unwired. Each listener
        // forwards to the parent's handler.
        if (continueProgressButton!= null) {
            continueProgressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QueryLevelSelectionActivity_.this.continueProgress();
                }
            });
        }
        if (btnMakeATest!= null) {
            btnMakeATest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QueryLevelSelectionActivity_.this.makeTest();
                }
            });
        }
        if (btnSelectLevel!= null) {
            btnSelectLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QueryLevelSelectionActivity_.this.openLevelSelection();
                }
            });
        }
        // initialize() needs customWorkoutButton to be non-null, since it sets a listener and
        // visibility on it without a check.
        initialize();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<QueryLevelSelectionActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QueryLevelSelectionActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // fragment.getActivity() must be non-null, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), QueryLevelSelectionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * For an Activity context, startForResult(7) calls ActivityCompat with request code 7 and
         * the stored options. Only a fragment or an Activity can receive that result.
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
