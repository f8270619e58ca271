/*
 * Subclass of SignInDialog that supplies its beans and binds its views across the fragment
 * lifecycle. onCreate installs this fragment's notifier while init_ registers the listener and
 * fetches both beans, then restores the previous one. onCreateView keeps the root, onViewCreated
 * fires the notifier, and onViewChanged finds views in that root and calls initSignIn.
 */
package com.aldavo.workoutengine.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.MySignInButton;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignInDialog_
        extends SignInDialog
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate so the beans exist first; restoring the notifier leaves
        // any outer one untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataManagementService = DataManagementService_.getInstance_(getActivity());
        workoutLogCollectionManager = WorkoutLogCollectionManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    /**
     * Drops the root and bound views; internalFindViewById returns null until a new view is
     * created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        facebookLoginButton = null;
        googleSignInButton = null;
        cancelText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    /**
     * The lookups must precede initSignIn, which uses googleSignInButton, facebookLoginButton and
     * cancelText.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        facebookLoginButton = hasViews.internalFindViewById(R.id.btnFacebookLogin);
        googleSignInButton = hasViews.internalFindViewById(R.id.signInButtonGoogle);
        MySignInButton mySignInButton = hasViews.internalFindViewById(R.id.signInButtonFacebook);
        cancelText = hasViews.internalFindViewById(R.id.txtCancel);
        TextView textView = hasViews.internalFindViewById(R.id.txtSignInDescription);
        initSignIn();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SignInDialog>
    {


        /**
         * Builds the subclass so injection and binding happen, and attaches the collected
         * arguments.
         */
        @Override
        public SignInDialog build() {
            SignInDialog_ fragment_ = new SignInDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
