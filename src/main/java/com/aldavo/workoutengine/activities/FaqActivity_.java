/*
 * Subclass of FaqActivity that supplies its beans and views and offers a fluent builder for
 * launching it. In onCreate it makes its notifier current, registers itself, and obtains the
 * adapter, FAQ collection, levels collection and ad manager before the parent's onCreate runs.
 * Setting the layout then calls onViewChanged, which finds adView and listView and calls
 * initialize, so every bean and view is assigned before the list is built. onCreateOptionsMenu
 * inflates menu_search before calling the parent, so the parent can find menuSearch.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.FaqAdapter_;
import com.aldavo.workoutengine.model.FaqCollection_;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.utils.AdViewManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class FaqActivity_
    extends FaqActivity
    implements HasViews, OnViewChangedListener
{

    // Current only during onCreate; each setContentView overload notifies it afterwards.
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each bean is fetched with this activity as context before super.onCreate, so all four
        // are ready when initialize uses them.
        adapter = FaqAdapter_.getInstance_(this);
        faqCollection = FaqCollection_.getInstance_(this);
        levelsCollection = LevelsCollection_.getInstance_(this);
        adViewManager = AdViewManager_.getInstance_(this);
    }

    public static FaqActivity_.IntentBuilder_ intent(Context context) {
        return new FaqActivity_.IntentBuilder_(context);
    }

    public static FaqActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new FaqActivity_.IntentBuilder_(supportFragment);
    }

    // The view type is not checked; the caller's type must match the layout view.
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes before init_ so that registration lands on this notifier. It is undone
        // after super.onCreate so the earlier notifier is current again.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This activity stays registered on its notifier after the restore, so this call still
        // reaches onViewChanged.
        setContentView(R.layout.activity_faq);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        adView = hasViews.internalFindViewById(R.id.adView);
        listView = hasViews.internalFindViewById(R.id.listView);
        // Called only after both views are found, since initialize reads adView and listView.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflating first means menuSearch exists when FaqActivity's override attaches the
        // SearchView to it.
        menuInflater.inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FaqActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FaqActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FaqActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path ignores lastOptions. A plain non-Activity Context gets no result,
            // only a start with options.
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
