/*
 * A concrete ProfileDialog that supplies its injected members through AndroidAnnotations. onCreate
 * makes the fragment's own notifier current, registers the fragment on it and sets dataService
 * from its singleton. After the view is created, the notifier calls onViewChanged, which looks up
 * all thirteen widgets by id in the stored content view and then calls populateViews.
 * onDestroyView sets them and the content view back to null. Instances are made through builder(),
 * which attaches the argument bundle.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.BackupFileListAdapter_;
import com.aldavo.workoutengine.data_services.DataManagementService_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileDialog_
    extends ProfileDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is current only inside onCreate, so the registration in init_ reaches this
     * fragment and no other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static ProfileDialog_.FragmentBuilder_ builder() {
        return new ProfileDialog_.FragmentBuilder_();
    }

    /**
     * Runs from onCreate, after the fragment is attached, so getActivity() supplies the context
     * for the singletons.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataService = DataManagementService_.getInstance_(getActivity());
        BackupFileListAdapter_.getInstance_(getActivity());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists, that is before onCreateView or after
        // onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored once the base onCreate finishes, so nesting with other
        // fragments keeps working.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Calling init_ first means dataService is set before the base class's creation logic.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Storing the root before onViewCreated lets the lookups in onViewChanged find the
        // widgets.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    /**
     * Releases every bound view so a retained fragment does not keep the old hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        avatarImage = null;
        nameText = null;
        emailText = null;
        logOutText = null;
        cancelText = null;
        currentTypeSummary = null;
        firstOtherSummary = null;
        secondOtherSummary = null;
        thirdOtherSummary = null;
        fourthOtherSummary = null;
        fifthOtherSummary = null;
        otherAppsLayout = null;
        separator = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts onViewChanged, which binds the widgets and populates them once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids do not match the field names. avatarImage comes from image, and the six summary
        // widgets come from workoutTypeSummary0 to workoutTypeSummary5, the current type first.
        // populateViews uses each of these except separator, so those ids must exist in
        // dialog_profile.
        avatarImage = hasViews.internalFindViewById(R.id.image);
        nameText = hasViews.internalFindViewById(R.id.txtName);
        emailText = hasViews.internalFindViewById(R.id.txtEmail);
        logOutText = hasViews.internalFindViewById(R.id.txtLogOut);
        cancelText = hasViews.internalFindViewById(R.id.txtCancel);
        currentTypeSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary0);
        firstOtherSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary1);
        secondOtherSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary2);
        thirdOtherSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary3);
        fourthOtherSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary4);
        fifthOtherSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary5);
        separator = hasViews.internalFindViewById(R.id.viewOtherAppsSeparator);
        otherAppsLayout = hasViews.internalFindViewById(R.id.layoutOtherApps);
        // Runs after every lookup, so populateViews sees all widgets assigned, including the
        // otherAppsLayout it hides.
        populateViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfileDialog_.FragmentBuilder_, ProfileDialog>
    {


        @Override
        public ProfileDialog build() {
            // Builds the subclass so that its wiring runs, and sets the bundle gathered by
            // FragmentBuilder as the arguments.
            ProfileDialog_ fragment_ = new ProfileDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
