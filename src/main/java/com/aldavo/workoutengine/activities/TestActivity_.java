/*
 * Sets up the test screen at run time. onCreate fills the service, levels, config and ad beans and
 * reads the extras, then sets the test layout. That fires the notifier, so onViewChanged binds the
 * ten view fields and calls initialize. The intent builder opens the screen from a Context or a
 * Fragment and can attach a TestType extra under the testType key.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.TestType;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.utils.AdViewManager_;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestActivity_
    extends TestActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's testType method and by injectExtras_.
     */
    public static final String TEST_TYPE_EXTRA = "testType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide notifier is replaced so that init_ registers this activity with its own
        // notifier, and restoring it afterwards leaves any earlier notifier in place. Beans and
        // extras are set before super.onCreate and the layout after it, so initialize sees both
        // the views and the beans.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_test);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataService = DataManagementService_ .getInstance_(this);
        levelsCollection = LevelsCollection_ .getInstance_(this);
        appConfig = AppConfig_ .getInstance_(this);
        adViewManager = AdViewManager_ .getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload fires the notifier after the content changes. The views are then rebound
        // and initialize runs again, which attaches the listeners anew.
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
        // Each field type must match the view type in the layout, or a ClassCastException is
        // thrown here.
        adView = hasViews.internalFindViewById(R.id.adView);
        instructionText = hasViews.internalFindViewById(R.id.txtMakeRepetitions);
        minusOneButton = hasViews.internalFindViewById(R.id.btnMinusOne);
        minusFiveButton = hasViews.internalFindViewById(R.id.btnMinusFive);
        counterView = hasViews.internalFindViewById(R.id.digitalCounterView);
        plusOneButton = hasViews.internalFindViewById(R.id.btnPlusOne);
        plusFiveButton = hasViews.internalFindViewById(R.id.btnPlusFive);
        completedButton = hasViews.internalFindViewById(R.id.btnCompleted);
        counterLayout = hasViews.internalFindViewById(R.id.layoutCounterView);
        counterText = hasViews.internalFindViewById(R.id.txtCounter);
        // Runs only after all ten fields are assigned, because initialize and updateCounter read
        // them.
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up the id within this activity's content and returns null for an id that is not
        // there.
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads its extras, so they reflect the new intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras, or without the key, nothing is read.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TEST_TYPE_EXTRA)) {
                TestType testType = ((TestType)(extras_.getSerializable(TEST_TYPE_EXTRA)));
            }
        }
    }

    public static TestActivity_.IntentBuilder_ intent(Context context) {
        return new TestActivity_.IntentBuilder_(context);
    }

    public static TestActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TestActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TestActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TestActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TestActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment source starts for a result through the fragment, so the result returns
            // there. An Activity context uses ActivityCompat with the stored options. Any other
            // context starts the activity plainly, and no result comes back.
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

        public TestActivity_.IntentBuilder_ testType(TestType testType) {
            // The value is read back with getSerializable in injectExtras_.
            return super.extra(TEST_TYPE_EXTRA, testType);
        }

    }

}
