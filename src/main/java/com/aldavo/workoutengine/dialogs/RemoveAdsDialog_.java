/*
 * Subclass of RemoveAdsDialog that resolves views from the inflated layout after creation and then
 * calls bindListeners. During onCreate, its notifier is temporarily made current so that init_
 * registers this instance. onCreateView keeps the root for lookups, and onViewCreated fires the
 * notifier so that onViewChanged runs. onDestroyView drops the root and the cancel view, and
 * builder().build() is how instances with arguments are produced.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.PaymentOption;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoveAdsDialog_ extends RemoveAdsDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * A new builder per call; its arguments bundle is handed to the fragment in build.
     */
    public static RemoveAdsDialog_.FragmentBuilder_ builder() {
        return new RemoveAdsDialog_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null root means the view is not yet created or already destroyed, so the lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier for the duration of init_ binds the static listener
        // registration to it, and the old notifier is restored afterwards.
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
        // The reference to the destroyed root is released, and internalFindViewById returns null
        // from here on.
        contentView_ = null;

        cancel = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups throw if the layout ids resolve to views of another type.
        PaymentOption yearly = hasViews.internalFindViewById(R.id.paymentOptionYearly);
        PaymentOption oneTime = hasViews.internalFindViewById(R.id.paymentOptionOneTime);
        cancel = hasViews.internalFindViewById(R.id.txtCancel);
        // Runs after cancel is assigned, so its listener can be set.
        bindListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires after super, when the root from onCreateView is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<RemoveAdsDialog_.FragmentBuilder_, RemoveAdsDialog>
    {


        @Override
        public RemoveAdsDialog build() {
            RemoveAdsDialog_ fragment_ = new RemoveAdsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
