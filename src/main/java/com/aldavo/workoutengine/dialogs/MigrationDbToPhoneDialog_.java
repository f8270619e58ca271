/*
 * A concrete MigrationDbToPhoneDialog that fills the parent's injected fields. In onCreate it
 * swaps in its own notifier, registers itself as a listener on it, and fetches the
 * DataManagementService_ and AppConfig_ instances for the two beans. When the view has been
 * created, the notifier calls onViewChanged, which looks up each widget by id in the saved content
 * view and then calls populateViews. onDestroyView releases the content view and every widget
 * field. The static builder() is the way to create the fragment with its argument bundle.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MigrationDbToPhoneDialog_
    extends MigrationDbToPhoneDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per fragment. It is made current only during onCreate, so the listener
     * registration in init_ attaches to this fragment's notifier alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static MigrationDbToPhoneDialog_.FragmentBuilder_ builder() {
        return new MigrationDbToPhoneDialog_.FragmentBuilder_();
    }

    /**
     * The bean instances come from the activity, so this must run after the fragment is attached,
     * which onCreate guarantees.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataService = DataManagementService_.getInstance_(getActivity());
        appConfig = AppConfig_.getInstance_(getActivity());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so any lookup outside
        // that window returns null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. It is restored after
        // super.onCreate, so this fragment's notifier is current only while init_ and the base
        // onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so both beans are set before any base-class creation
        // logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept so that internalFindViewById can search it when onViewCreated
        // fires.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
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
        // This triggers onViewChanged on this fragment, so the widget lookups and populateViews
        // run once each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is read from the layout id shown, for example yesButton from btnYes.
        // populateViews calls methods on all five fields, so every id must exist in
        // dialog_migrate_dp_to_phone.
        yesButton = hasViews.internalFindViewById(R.id.btnYes);
        noButton = hasViews.internalFindViewById(R.id.btnNo);
        cancelText = hasViews.internalFindViewById(R.id.txtCancel);
        repetitionsText = hasViews.internalFindViewById(R.id.txtRepetitions);
        dateText = hasViews.internalFindViewById(R.id.txtDate);
        populateViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MigrationDbToPhoneDialog_.FragmentBuilder_, MigrationDbToPhoneDialog>
    {


        @Override
        public MigrationDbToPhoneDialog build() {
            // Returns the subclass under the parent type. args is the bundle gathered by
            // FragmentBuilder and becomes the fragment's arguments.
            MigrationDbToPhoneDialog_ fragment_ = new MigrationDbToPhoneDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
