/*
 * Subclass of RateAppDialog that binds its view fields by id once the view exists and then calls
 * populateViews. onCreate installs this fragment's own notifier while init_ registers the
 * listener, and onCreateView keeps the inflated root. onViewCreated fires the notifier, which runs
 * onViewChanged against that root, and onDestroyView drops every view reference. Instances come
 * from builder(), whose build creates this subclass so that these hooks run.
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

public final class RateAppDialog_
    extends RateAppDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Returns a fresh builder each call; arguments set on it become the fragment's arguments in
     * build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The root is null before onCreateView and after onDestroyView, so a lookup in either
        // window yields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so ours is
        // swapped in around init_ and the previous one is put back, keeping the registration on
        // this instance.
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
        // Clearing the root and every bound view lets a retained fragment release the destroyed
        // view hierarchy.
        contentView_ = null;
        star1 = null;
        star2 = null;
        star3 = null;
        star4 = null;
        star5 = null;
        cancelText = null;
        rateText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The star fields are numbered from 1 while the layout ids are numbered from 0; these
        // lookups fail if the layout uses other view types.
        star1 = hasViews.internalFindViewById(R.id.imageStar0);
        star2 = hasViews.internalFindViewById(R.id.imageStar1);
        star3 = hasViews.internalFindViewById(R.id.imageStar2);
        star4 = hasViews.internalFindViewById(R.id.imageStar3);
        star5 = hasViews.internalFindViewById(R.id.imageStar4);
        cancelText = hasViews.internalFindViewById(R.id.txtCancel);
        rateText = hasViews.internalFindViewById(R.id.txtOk);
        // populateViews runs only after all seven fields above are assigned.
        populateViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the root captured in onCreateView is already in place for the
        // lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RateAppDialog>
    {


        @Override
        public RateAppDialog build() {
            RateAppDialog_ fragment_ = new RateAppDialog_();
            // The builder's accumulated bundle is attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
