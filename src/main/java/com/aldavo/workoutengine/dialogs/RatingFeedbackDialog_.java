/*
 * Subclass of RatingFeedbackDialog that finds the two text views in the inflated layout and then
 * calls bindListeners to attach the click handlers. onCreate registers this instance with its own
 * notifier, and onCreateView stores the root. onViewCreated triggers onViewChanged against that
 * root, and onDestroyView clears the references. Instances are made through builder().build().
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RatingFeedbackDialog_ extends RatingFeedbackDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Each call gives a new builder; build wraps its bundle into a new instance of this subclass.
     */
    public static RatingFeedbackDialog_.FragmentBuilder_ builder() {
        return new RatingFeedbackDialog_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before the view is inflated or after it is destroyed return null.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration targets the current notifier, so ours is made current only while
        // init_ runs and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the root and both views after destruction frees the old hierarchy and makes
        // later lookups return null.
        contentView_ = null;
        notNow = null;
        contact = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are notNow and contact, but the layout ids are txtNotNow and txtContact.
        notNow = hasViews.internalFindViewById(R.id.txtNotNow);
        contact = hasViews.internalFindViewById(R.id.txtContact);
        // Listeners are bound only after both lookups, so bindListeners never sees unassigned
        // fields unless an id is missing from the layout.
        bindListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super keeps the root from onCreateView available to
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RatingFeedbackDialog_.FragmentBuilder_, RatingFeedbackDialog>
    {


        @Override
        public RatingFeedbackDialog build() {
            RatingFeedbackDialog_ fragment_ = new RatingFeedbackDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
