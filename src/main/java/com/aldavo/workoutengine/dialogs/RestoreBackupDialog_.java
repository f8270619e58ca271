/*
 * Subclass of RestoreBackupDialog that supplies the data service, resolves ten views by id and
 * then calls bindViews. During onCreate, this instance's notifier is made current while init_
 * registers the listener and fetches the service, and is then swapped back. onCreateView keeps the
 * root, and onViewCreated fires the notifier so that onViewChanged looks up the views in that
 * root. onDestroyView releases them all, and builder().build() creates instances.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RestoreBackupDialog_ extends RestoreBackupDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Returns a fresh builder; build copies its arguments bundle onto a new instance of this
     * subclass.
     */
    public static RestoreBackupDialog_.FragmentBuilder_ builder() {
        return new RestoreBackupDialog_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is assigned before super.onCreate, and therefore well before bindViews or
        // any click handler can use it.
        dataService = DataManagementService_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, and lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and uses the current notifier, so ours is
        // installed for init_ and the previous one is restored after super.onCreate.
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
        // Every view field is cleared so that the destroyed hierarchy is not held, while
        // dataService is kept.
        contentView_ = null;
        profileImage = null;
        nameText = null;
        emailText = null;
        logOut = null;
        cancel = null;
        currentSummary = null;
        otherSummary0 = null;
        otherSummary1 = null;
        otherSummary2 = null;
        otherSummary3 = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The profile image is bound from the id image, not from an id named after the field.
        profileImage = hasViews.internalFindViewById(R.id.image);
        nameText = hasViews.internalFindViewById(R.id.txtName);
        emailText = hasViews.internalFindViewById(R.id.txtEmail);
        logOut = hasViews.internalFindViewById(R.id.txtLogOut);
        cancel = hasViews.internalFindViewById(R.id.txtCancel);
        // The ids are offset by one: workoutTypeSummary0 is the current type's summary, and
        // summaries 1 to 4 hold the other types in order.
        currentSummary = hasViews.internalFindViewById(R.id.workoutTypeSummary0);
        otherSummary0 = hasViews.internalFindViewById(R.id.workoutTypeSummary1);
        otherSummary1 = hasViews.internalFindViewById(R.id.workoutTypeSummary2);
        otherSummary2 = hasViews.internalFindViewById(R.id.workoutTypeSummary3);
        otherSummary3 = hasViews.internalFindViewById(R.id.workoutTypeSummary4);
        // bindViews needs all ten fields assigned first, so it runs last.
        bindViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super so that internalFindViewById can use the root stored in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RestoreBackupDialog_.FragmentBuilder_, RestoreBackupDialog>
    {


        @Override
        public RestoreBackupDialog build() {
            RestoreBackupDialog_ fragment_ = new RestoreBackupDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
