/*
 * Lets the user sign in with Google or Facebook and exchanges the provider credential for a
 * Firebase Auth session. initSignIn prepares both providers once views exist; the Google button
 * starts an activity for result, and onActivityResult sends each result to the Google path or to
 * callbackManager by request code. Both paths end in signInWithCredential and, on success,
 * signedInProcedure, which reads the user's summary for workoutType once from the Realtime
 * Database. setupWorkoutSummary then clears local data, asks whether to migrate it, or just
 * closes; the prompt needs the fragmentManager set from outside.
 */
package com.aldavo.workoutengine.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.MySignInButton;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.DatabasePath;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class SignInDialog extends DialogFragment {

    

    /**
     * Tag for every Facebook log call here, also passed into onFacebookSignInComplete.
     */
    String facebookLogTag = "facebook_______";

    @ViewById
    TextView cancelText;

    /**
     * Both beans are assigned by the subclass in init_ before onCreate runs.
     */
    @Bean
    DataManagementService dataManagementService;
    @Bean
    WorkoutLogCollectionManager workoutLogCollectionManager;

    Context context;
    /**
     * Set only through setFragmentManager; while null, setupWorkoutSummary never shows the
     * migration prompt.
     */
    FragmentManager fragmentManager;
    /**
     * Resolved in initSignIn from the application_id integer resource; it selects the remote
     * summary path and the local collection checked in setupWorkoutSummary.
     */
    WorkoutType workoutType;

    @ViewById
    LoginButton facebookLoginButton;
    /**
     * Receives every activity result that is not a Google sign-in result.
     */
    CallbackManager callbackManager;

    @ViewById
    MySignInButton googleSignInButton;
    /**
     * Any other request code reaching onActivityResult is treated as a Facebook result.
     */
    private static int REQUEST_CODE_GOOGLE_SIGN_IN = 10102;
    GoogleSignInClient googleSignInClient;

    FirebaseAuth firebaseAuth;


    /**
     * Decline handler for the migration prompt: back up and remove local storage, then close.
     */
    private void removeLocalStorageAndDismiss() {
        dataManagementService.backupLocalStorageAndRemove();
        this.dismiss();
    }

    /**
     * Accept handler for the migration prompt: copy local data into the database, then close.
     */
    private void copyLocalToDatabaseAndDismiss() {
        dataManagementService.copyLocalToDatabase();
        this.dismiss();
    }

    /**
     * A null account does nothing, so a failed or cancelled Google sign-in leaves the dialog open.
     * Otherwise the ID token becomes a credential while an indeterminate progress dialog shows;
     * the listener is scoped to the host activity, which getContext() must be for the cast.
     */
    private void firebaseGoogleAuth(GoogleSignInAccount acct) {
        if (acct != null) {
            AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(),
                    "Logging", "Processing", true);

            firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener((Activity) getContext(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            onGoogleSignInComplete(progressDialog, task);
                        }
                    });
        }
    }

    /**
     * Same flow as the Google path, with the credential built from the Facebook token string.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        Log.d(facebookLogTag, "handleFacebookAccessToken:" + token);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(),
                "Logging", "Processing", true);

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener((Activity) getContext(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        onFacebookSignInComplete(progressDialog, facebookLogTag, task);
                    }
                });
    }

    /**
     * getResult throws ApiException when Google sign-in failed or was cancelled; passing null
     * makes firebaseGoogleAuth skip the Firebase step.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            firebaseGoogleAuth(account);
        } catch (ApiException e) {
            firebaseGoogleAuth(null);
        }
    }

    /**
     * On success, starts the summary check for the new user and closes; on failure only the
     * progress dialog closes, so the user can retry.
     */
    private void onGoogleSignInComplete(ProgressDialog progressDialog, Task<AuthResult> task) {
        progressDialog.dismiss();
        if (task.isSuccessful()) {
            signedInProcedure(firebaseAuth.getCurrentUser());
            this.dismiss();
        }
        progressDialog.dismiss();
    }

    /**
     * Mirrors the Google handler, adding a success log or a warning with the task's exception.
     */
    private void onFacebookSignInComplete(ProgressDialog progressDialog, String logTag, Task<AuthResult> task) {
        progressDialog.dismiss();
        if (task.isSuccessful()) {
            Log.d(logTag, "signInWithCredential:success");
            signedInProcedure(firebaseAuth.getCurrentUser());
            this.dismiss();
        } else {
            Log.w(logTag, "signInWithCredential:failure", task.getException());
        }
        progressDialog.dismiss();
    }

    /**
     * Remote total above zero: local storage is backed up and removed without asking. Otherwise,
     * if the local collection holds repetitions, say 12, the user chooses to copy them up or
     * discard them. With nothing on either side the dialog just closes.
     */
    private void setupWorkoutSummary(WorkoutSummary workoutSummary) {
            if (workoutSummary.getTotal() > 0) {
                dataManagementService.backupLocalStorageAndRemove();
            } else if (workoutLogCollectionManager.getCollection(workoutType).getTotalRepetitions() > 0) {
                MigrationPhoneToDbDialog migrationPhoneToDbDialog = MigrationPhoneToDbDialog_.builder().build();
                migrationPhoneToDbDialog.setYesButtonClicked(() -> {
                    copyLocalToDatabaseAndDismiss();
                });
                migrationPhoneToDbDialog.setNoButtonClicked(() -> {
                    removeLocalStorageAndDismiss();
                });
                if(fragmentManager != null) {
                    migrationPhoneToDbDialog.show(fragmentManager, "MigrationPhoneToDbDialog");
                }
                // Skips the dismiss below; the prompt's answer handlers close the dialog.
                return;
            }

        this.dismiss();
    }

    /**
     * A null user ends here; otherwise the summary is read once, as a single-value listener fires
     * one time and is then removed.
     */
    private void signedInProcedure(FirebaseUser user) {

        if (user == null) {
            return;
        }

        DatabaseReference databaseReference = FirebaseDatabase.getInstance()
                .getReference(DatabasePath.userSummary(user, workoutType));
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    WorkoutSummary workoutSummary = dataSnapshot.getValue(WorkoutSummary.class);
                    setupWorkoutSummary(workoutSummary);
                } else {
                    // No summary yet: a default WorkoutSummary is written to that path, and the
                    // same object, with its default totals, drives the decision.
                    WorkoutSummary workoutSummary = new WorkoutSummary();
                    dataSnapshot.getRef().setValue(workoutSummary);
                    setupWorkoutSummary(workoutSummary);
                }
                SignInDialog.this.dismiss();
            }

        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (context == null) {
            context = getContext();
        }
        return inflater.inflate(R.layout.dialog_sign_in, container, false);
    }

    private void startGoogleSignIn(View v) {
        // Started from the fragment so the result returns to this fragment's onActivityResult.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    /**
     * Runs after views are bound. An unknown application_id leaves workoutType null. Requesting
     * the ID token is what lets firebaseGoogleAuth build a credential.
     */
    @AfterViews
    void initSignIn() {
        workoutType = WorkoutType.getById(this.getContext().getResources().getInteger(R.integer.application_id));

        firebaseAuth = FirebaseAuth.getInstance();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        googleSignInButton.setOnClickListener(this::startGoogleSignIn);
        try {
            callbackManager = CallbackManager.Factory.create();

            // With no Firebase user, both provider sessions are signed out so they match the
            // signed-out Firebase state.
            if (firebaseAuth.getCurrentUser() == null) {
                googleSignInClient.signOut();
                LoginManager.getInstance().logOut();
            }

            // Facebook login is launched from this fragment, so its result arrives in this
            // fragment's onActivityResult.
            facebookLoginButton.setFragment(this);
            facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
            facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                // Only success continues to Firebase; cancel and error are logged and the dialog
                // stays open.
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.d(facebookLogTag, "facebook:onSuccess:" + loginResult);
                    handleFacebookAccessToken(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                    Log.d(facebookLogTag, "facebook:onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d(facebookLogTag, "facebook:onError", error);
                }
            });
        } catch (Exception e) {
            // Facebook login setup failures are ignored
        }

        cancelText.setOnClickListener(this::onCancelButtonClicked);
    }

    private void onCancelButtonClicked(View v) {
        this.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // The superclass call runs for both branches.
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must be called before sign-in finishes for the migration prompt to appear.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

}
