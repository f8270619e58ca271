/*
 * Extends the settings screen so that, in onCreate, its adapter, config and service fields are
 * filled from shared instances and the settings layout is set. Setting the content fires the
 * notifier, which calls onViewChanged: that method binds the tile views, attaches click listeners
 * that forward to handler methods on the base class, and then calls initialize. The nested builder
 * creates the Intent that opens this screen from a Context or a Fragment, and starts it either
 * plainly or for a result.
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
import com.aldavo.workoutengine.adapters.FormatDateAdapter_;
import com.aldavo.workoutengine.adapters.FormatTimeAdapter_;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.utils.AppConfig_;
import com.aldavo.workoutengine.utils.FitManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsActivity_
    extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Every setContentView overload fires it, and it calls
     * onViewChanged on each listener registered with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener there
        // attaches this activity to its own notifier. The earlier notifier is restored after
        // super.onCreate. The layout is set last, so the fields from init_ are already filled when
        // onViewChanged runs initialize.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_settings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fields are filled before super.onCreate and before any view exists, so the base onCreate
        // and initialize can rely on them.
        appConfig = AppConfig_.getInstance_(this);
        formatDateAdapter = FormatDateAdapter_.getInstance_(this);
        formatTimeAdapter = FormatTimeAdapter_.getInstance_(this);
        FitManager_.getInstance_(this);
        dataManagementService = DataManagementService_ .getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the content is set, so setting the content again rebinds
        // every view field and runs initialize once more.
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
        // Views are looked up by id in the current content. A lookup returns null when the id is
        // absent from the layout.
        soundSwitch = hasViews.internalFindViewById(R.id.switchTileSound);
        countdownClockSwitch = hasViews.internalFindViewById(R.id.switchTileCustomCountdown);
        formatDateTile = hasViews.internalFindViewById(R.id.listTileDateFormat);
        formatTimeTile = hasViews.internalFindViewById(R.id.listTileTimeFormat);
        workoutPlanControl = hasViews.internalFindViewById(R.id.switchTileWorkoutPlan);
        removeAdsTile = hasViews.internalFindViewById(R.id.listTileRemoveAds);
        resetDataTile = hasViews.internalFindViewById(R.id.listTileResetData);
        removeAdsDivider = hasViews.internalFindViewById(R.id.viewRemoveAdsSeparator);
        resetDataDivider = hasViews.internalFindViewById(R.id.viewResetDataSeparator);
        // These three tiles are used only to attach click listeners, so they are kept as locals
        // rather than fields.
        View listTilePrivacyPolicy = hasViews.internalFindViewById(R.id.listTilePrivacyPolicy);
        View listTileFAQ = hasViews.internalFindViewById(R.id.listTileFAQ);
        View listTileSuggestionBox = hasViews.internalFindViewById(R.id.listTileSuggestionBox);
        // Each listener is attached only when its view was found, so a layout without that tile
        // skips it instead of failing. The switch and format views bound above get no listener
        // here.
        if (removeAdsTile != null) {
            removeAdsTile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onRemoveAdsClicked();
                }
            });
        }
        if (resetDataTile != null) {
            resetDataTile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.showResetDataDialog();
                }
            });
        }
        if (listTilePrivacyPolicy != null) {
            listTilePrivacyPolicy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onPrivacyPolicyClicked();
                }
            });
        }
        if (listTileFAQ != null) {
            listTileFAQ.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onFaqClicked();
                }
            });
        }
        if (workoutPlanControl != null) {
            workoutPlanControl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onWorkoutPlanClicked();
                }
            });
        }
        if (listTileSuggestionBox != null) {
            listTileSuggestionBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.onSuggestionBoxClicked();
                }
            });
        }
        // Runs last, after every field and listener is in place, so the base setup can read all
        // the bound views.
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to the activity's findViewById, so lookups search this activity's content.
        return findViewById(id);
    }

    /**
     * Entry points for opening this screen: chain calls on the builder, then start it.
     */
    public static SettingsActivity_.IntentBuilder_ intent(Context context) {
        return new SettingsActivity_.IntentBuilder_(context);
    }

    public static SettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SettingsActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Intent context. The fragment itself is
            // kept so that results can be routed back to it.
            super(fragment.getActivity(), SettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes. A fragment source starts for a result through the fragment,
            // so onActivityResult arrives there. An Activity context starts for a result with any
            // stored options. Any other context can only start the activity plainly, and no result
            // comes back.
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
