/*
 * A concrete MigrationPhoneToDbDialog that wires its views and beans through AndroidAnnotations.
 * During onCreate its own notifier is made current and the fragment registers on it. init_ then
 * sets appConfig and logCollectionManager from their singletons obtained through the activity.
 * When the view has been created, the notifier calls onViewChanged, which fetches each widget by
 * id from the saved content view and calls populateViews. Widget fields and the content view are
 * set to null when the view is destroyed. builder() creates the fragment and attaches its argument
 * bundle.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.utils.AppConfig_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MigrationPhoneToDbDialog_
    extends MigrationPhoneToDbDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * This private notifier receives the registration made in init_, because it is the current
     * notifier at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static MigrationPhoneToDbDialog_.FragmentBuilder_ builder() {
        return new MigrationPhoneToDbDialog_.FragmentBuilder_();
    }

    /**
     * The singletons are obtained through getActivity(), so this depends on being called from
     * onCreate, once the fragment is attached.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        DataManagementService_.getInstance_(getActivity());
        appConfig = AppConfig_.getInstance_(getActivity());
        logCollectionManager = WorkoutLogCollectionManager_.getInstance_(getActivity());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView find no content view and return
        // null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is remembered and put back after super.onCreate, so other
        // fragments' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans are assigned before the base onCreate, so they are ready for everything that
        // follows.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saving the inflated root here gives internalFindViewById something to search when
        // onViewCreated runs.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields lets the old widgets be released. A later onViewCreated fills them
        // again from the new view.
        super.onDestroyView();
        contentView_ = null;
        yesButton = null;
        noButton = null;
        cancelText = null;
        repetitionsText = null;
        dateText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This leads to onViewChanged, which binds the widgets and runs populateViews for the new
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names, for example cancelText is txtCancel. All
        // five must exist in dialog_migrate_phone_to_db, because populateViews uses every one of
        // them.
        yesButton = hasViews.internalFindViewById(R.id.btnYes);
        noButton = hasViews.internalFindViewById(R.id.btnNo);
        cancelText = hasViews.internalFindViewById(R.id.txtCancel);
        repetitionsText = hasViews.internalFindViewById(R.id.txtRepetitions);
        dateText = hasViews.internalFindViewById(R.id.txtDate);
        // populateViews runs only after all five lookups, so every widget it touches is already
        // assigned.
        populateViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MigrationPhoneToDbDialog_.FragmentBuilder_, MigrationPhoneToDbDialog>
    {


        @Override
        public MigrationPhoneToDbDialog build() {
            // Builds the subclass so that its lifecycle overrides do the wiring, and passes on the
            // bundle collected by FragmentBuilder.
            MigrationPhoneToDbDialog_ fragment_ = new MigrationPhoneToDbDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
