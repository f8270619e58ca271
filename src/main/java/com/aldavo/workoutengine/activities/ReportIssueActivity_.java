/*
 * Subclass of ReportIssueActivity that carries out its annotated setup. onCreate makes this
 * activity's notifier current for init_ and super.onCreate, restores the previous one, and then
 * sets the activity_report_issue layout. The setContentView overrides notify onViewChanged, which
 * binds the text field, wires the btnSend click to sendReport and calls initialize. IntentBuilder_
 * builds and launches an Intent for this class.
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

public final class ReportIssueActivity_ extends ReportIssueActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs while onViewChangedNotifier_ is current, so the registration below attaches this
     * activity to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // FLAG_FULLSCREEN as both value and mask sets just that window flag before super.onCreate
        // runs.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Starting through this builder targets this subclass, which is where the view binding and
     * click wiring happen.
     */
    public static ReportIssueActivity_.IntentBuilder_ intent(Context context) {
        return new ReportIssueActivity_.IntentBuilder_(context);
    }

    public static ReportIssueActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
        return new ReportIssueActivity_.IntentBuilder_(fragmentSupport);
    }

    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only init_ and super.onCreate; after the restore, later registrations no
        // longer reach this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_report_issue);
    }

    public void onViewChanged(HasViews hasViews) {
        bugOrSuggestionField = hasViews.internalFindViewById(R.id.editBugOrSuggestion);
        // The button is looked up only to attach the click handler and is not kept in a field; if
        // the layout lacks btnSend, no handler is set and a click cannot reach sendReport.
        View view_btnSend = hasViews.internalFindViewById(R.id.btnSend);
        if (view_btnSend!= null) {
            view_btnSend.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    sendReport();
                }
            });
        }
        // Runs after the text field is bound and the button is wired.
        initialize();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every setContentView notifies, a replaced layout is bound again and initialize
        // runs again.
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
        extends ActivityIntentBuilder<ReportIssueActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReportIssueActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, since its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), ReportIssueActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when one was given, or to an Activity context through
            // ActivityCompat with the stored options. Otherwise the activity is simply started and
            // requestCode has no effect.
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
