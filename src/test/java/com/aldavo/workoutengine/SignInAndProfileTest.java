/*
 * Drives the main screen's sign-in tile under Robolectric to check how a Google or Facebook
 * sign-in and a later log-out move the push-up workout log and training progress between the phone
 * and the Firebase Realtime Database. Each test resets process state, seeds the local log or the
 * cloud under users/<uid>/<type key>, launches MainActivity_, and opens the dialogs by tag through
 * openDialog. The sign-in providers' activity results are faked through the activity's shadow.
 * Firebase callbacks and screen updates are posted to the paused main looper, so each step whose
 * outcome is asserted is followed by idle(). Cloud data is read back through single-value
 * listeners that complete during idle().
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.ConfigFile;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutEntity;
import com.aldavo.workoutengine.model.WorkoutLogCollection;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.ConfigFileManager_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInAndProfileTest {

    /**
     * Path segment appended to "users/<uid>", so every cloud path in these tests points at the
     * push-up subtree, for example "users/g-1" + KEY + "/summary".
     */
    static final String KEY = "/" + WorkoutType.PUSH_UPS.getKey();

    /**
     * The Robolectric application; it gives the managers their context and lists the app's private
     * files, where the backups are checked.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before the application and any manager instance are fetched, so this test sees
        // singletons built in its own process state and not ones left by the previous test.
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void googleSignInMovesTheLocalLogToTheCloudAndTheTileShowsLogged() {
        // Three days before now: 3 * 86400000 ms = 259200000 ms, so the entry's date differs from
        // the time of the migration.
        Date date = new Date(System.currentTimeMillis() - 3 * 86400000L);
        // One local workout of 10 + 8 + 6 = 24 repetitions. Its trailing arguments are the
        // last-max flag, rest time and day breaks, as TrainingRulesTest reads them back.
        localLog().add(new WorkoutDate(date, new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 2)));
        // Local progress, level 2 and day 1, which the migration is expected to carry into the
        // cloud summary.
        ConfigFileManager_.getInstance_(app).setCurrentProgress(2, 1);
        MainActivity_ main = launch();
        assertEquals("SIGN IN", text(main, R.id.txtLogIn));

        View signIn = openDialog(main, "SignInDialog").getView();
        // The sign-in dialog's Facebook button is the Facebook SDK's LoginButton widget, which the
        // Facebook test clicks to start its login activity.
        assertTrue(signIn.findViewById(R.id.btnFacebookLogin) instanceof LoginButton);
        signInWithGoogle(main, signIn, "g-1");

        View migrate = openDialog(main, "MigrationPhoneToDbDialog").getView();
        // The phone-to-cloud dialog offers the local total, 10 + 8 + 6 = 24.
        assertEquals("24", text(migrate, R.id.txtRepetitions));
        migrate.findViewById(R.id.btnYes).performClick();
        idle();

        // Exactly one cloud entry, shaped by entries() as the date in DATABASE_DATE_FORMAT, a
        // space, then the sets joined by dashes.
        assertEquals(Collections.singletonList(Consts.DATABASE_DATE_FORMAT.format(date) + " 10-8-6"), entries("g-1"));
        WorkoutSummary summary = read("users/g-1" + KEY + "/summary", WorkoutSummary.class);
        // The summary holds total 24, the last workout's date, the local level 2 and day 1, and 24
        // again in the field that test three shows as the record.
        assertEquals(new WorkoutSummary(24, Consts.DATABASE_DATE_FORMAT.format(date), 2, 1, 24), summary);
        // After the move the phone's log is empty, so the workout exists only in the cloud.
        assertEquals(0, localLog().getTotalRepetitions());
        assertEquals("LOGGED", text(main, R.id.txtLogIn));
        assertEquals("24", text(main, R.id.txtTotal));
        assertEquals(R.drawable.person, shadowOf(((ImageView) main.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // The sign-in dialog closes on its own once the migration is answered.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SignInDialog"));

        // log out without copying back: the phone starts again at level 1's first workout
        openDialog(main, "ProfileDialog").getView().findViewById(R.id.txtLogOut).performClick();
        idle();
        // Declining the copy back leaves the phone with the log and progress emptied by the
        // earlier move, so level 2 day 1 is not restored.
        openDialog(main, "MigrationDbToPhoneDialog").getView().findViewById(R.id.btnNo).performClick();
        idle();
        assertEquals("1", text(main, R.id.txtCurrentLevel));
        // Day id 0 is the zero-based index of the level's first workout, the same index that
        // levels.getWorkout(1, 0) uses in TrainingTest.
        Intent workout = TrainingTest.continueProgress(main);
        assertEquals(1, workout.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(0, workout.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
    }

    @Test
    public void profileShowsTheAccountAndLogOutCopiesTheCloudLogBackToThePhone() {
        // The cloud is seeded before launch with nobody signed in: a summary of 24 at level 2 day
        // 3, and one workout entry under a key generated by push().
        FirebaseDatabase.getInstance().getReference("users/g-1" + KEY + "/summary")
                .setValue(new WorkoutSummary(24, "2024-01-10 08:00:00", 2, 3, 24));
        FirebaseDatabase.getInstance().getReference("users/g-1" + KEY + "/workouts").push()
                .setValue(new WorkoutEntity("2024-01-10 08:00:00", "10-8-6"));
        MainActivity_ main = launch();
        signInWithGoogle(main, openDialog(main, "SignInDialog").getView(), "g-1");
        // The phone's log is empty here, so the tile's 24 can only come from the cloud summary.
        assertEquals("24", text(main, R.id.txtTotal));

        View profile = openDialog(main, "ProfileDialog").getView();
        // Name and email shown in the profile are those put into the GoogleSignInAccount by
        // googleAccount.
        assertEquals("Ann Lee", text(profile, R.id.txtName));
        assertEquals("ann@example.com", text(profile, R.id.txtEmail));
        // workoutTypeSummary0 is the push-up card and shows the cloud total.
        assertEquals("24", text(profile.findViewById(R.id.workoutTypeSummary0), R.id.txtTotal));
        View other = profile.findViewById(R.id.workoutTypeSummary1);
        // The second card belongs to the first supported workout type other than push-ups,
        // compared by display name.
        assertEquals(WorkoutType.getSupported().stream().filter(t -> t != WorkoutType.PUSH_UPS).findFirst().get().getName(),
                text(other, R.id.txtAppName));
        assertEquals("Not Installed", text(other, R.id.txtStatus));

        profile.findViewById(R.id.txtLogOut).performClick();
        idle();
        View copyBack = openDialog(main, "MigrationDbToPhoneDialog").getView();
        // The cloud-to-phone dialog offers the cloud total of 24.
        assertEquals("24", text(copyBack, R.id.txtRepetitions));
        copyBack.findViewById(R.id.btnYes).performClick();
        idle();

        // Answering yes both copies the data and signs the user out.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        WorkoutLogCollection log = localLog();
        assertEquals(1, log.getList().size());
        assertEquals("10-8-6", log.getList().get(0).getAsStringWithDashes());
        // The entry's date passes through DATABASE_DATE_FORMAT and back unchanged, down to the
        // seconds.
        assertEquals("2024-01-10 08:00:00", Consts.DATABASE_DATE_FORMAT.format(log.getList().get(0).getDate()));
        ConfigFile progress = ConfigFileManager_.getInstance_(app).getConfigFile();
        // Local progress takes the cloud summary's level 2 and day 3.
        assertEquals(2, progress.getCurrentLevelId());
        assertEquals(3, progress.getCurrentDay());
        assertEquals("SIGN IN", text(main, R.id.txtLogIn));
        assertEquals("24", text(main, R.id.txtTotal));
        assertEquals("2", text(main, R.id.txtCurrentLevel));

        // the closed profile's cards no longer follow the cloud summary
        FirebaseDatabase.getInstance().getReference("users/g-1" + KEY + "/summary")
                .setValue(new WorkoutSummary(50, "2024-01-10 08:00:00", 2, 3, 50));
        // Lets Firebase deliver the changed summary to any listener still attached before the card
        // is read.
        idle();
        assertEquals("24", text(profile.findViewById(R.id.workoutTypeSummary0), R.id.txtTotal));
    }

    @Test
    public void aCloudTotalBacksUpTheLocalLogAndAnEmptyAccountJustCloses() {
        localLog().add(new WorkoutDate(new Date(), new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 2)));
        FirebaseDatabase.getInstance().getReference("users/g-1" + KEY + "/summary")
                .setValue(new WorkoutSummary(100, "2024-01-10 08:00:00", 3, 2, 40));
        MainActivity_ main = launch();
        signInWithGoogle(main, openDialog(main, "SignInDialog").getView(), "g-1");

        assertNull(main.getSupportFragmentManager().findFragmentByTag("MigrationPhoneToDbDialog"));
        assertEquals(0, localLog().getTotalRepetitions());
        // The local log is backed up to a file whose name starts with "backup_push_ups_"; the rest
        // of the name is not checked.
        assertTrue(Arrays.stream(app.fileList()).anyMatch(name -> name.startsWith("backup_push_ups_")));
        assertEquals("100", text(main, R.id.txtTotal));
        assertEquals("40", text(main, R.id.txtRecord));
        assertEquals("3", text(main, R.id.txtCurrentLevel));

        // log out, declining the copy: only signs out
        openDialog(main, "ProfileDialog").getView().findViewById(R.id.txtLogOut).performClick();
        idle();
        openDialog(main, "MigrationDbToPhoneDialog").getView().findViewById(R.id.btnNo).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, localLog().getTotalRepetitions());
        assertEquals("SIGN IN", text(main, R.id.txtLogIn));
        // The tile total drops to 0, because the local log was cleared at sign-in and the copy
        // back was declined.
        assertEquals("0", text(main, R.id.txtTotal));

        // nothing on the phone or in the account: the dialog just closes
        signInWithGoogle(main, openDialog(main, "SignInDialog").getView(), "g-2");
        assertEquals("LOGGED", text(main, R.id.txtLogIn));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SignInDialog"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MigrationPhoneToDbDialog"));
        // Signing in to an empty account still writes a summary with total 0; read would throw if
        // the path held no value.
        assertEquals(0, read("users/g-2" + KEY + "/summary", WorkoutSummary.class).getTotal());
        // a new account starts at level 1's first workout
        Intent workout = TrainingTest.continueProgress(main);
        assertEquals(1, workout.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(0, workout.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
    }

    @Test
    public void facebookSignInWithLocalWorkoutsAnsweredNoBacksThemUpAndRemovesThem() {
        localLog().add(new WorkoutDate(new Date(), new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 2)));
        MainActivity_ main = launch();
        // The Facebook button starts the Facebook SDK's login activity for a result instead of
        // signing in at once.
        openDialog(main, "SignInDialog").getView().findViewById(R.id.btnFacebookLogin).performClick();
        idle();
        // Facebook's login activity answers with a token for the permissions asked
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The request is read from the started intent under the SDK's extra keys, so the token can
        // carry the same application id and permissions.
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Token value, application id, user id and the requested permissions; only the token
        // source is set among the remaining arguments.
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "fb-user", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Delivers RESULT_OK with a token result to the activity, as if the login activity had
        // finished.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The Firebase uid for a Facebook sign-in starts with "facebook:", so the cloud paths
        // below are built from it rather than from a fixed id.
        assertTrue(uid.startsWith("facebook:"));
        // Answering no backs up the local workouts and removes them without uploading any.
        openDialog(main, "MigrationPhoneToDbDialog").getView().findViewById(R.id.btnNo).performClick();
        idle();
        assertEquals(0, localLog().getTotalRepetitions());
        assertTrue(Arrays.stream(app.fileList()).anyMatch(name -> name.startsWith("backup_push_ups_")));
        assertEquals(Collections.emptyList(), entries(uid));
        // The account still gets a summary, with total 0.
        assertEquals(0, read("users/" + uid + KEY + "/summary", WorkoutSummary.class).getTotal());
        assertEquals("LOGGED", text(main, R.id.txtLogIn));
    }

    @Test
    public void backupAndRemoveDeletesALogThatThisProcessHasNotLoaded() throws Exception {
        localLog().add(new WorkoutDate(new Date(), new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 2)));
        // The second reset clears the manager singleton, so the instance fetched next has not
        // loaded the push-up collection that was just written.
        TestHost.startProcess();
        WorkoutLogCollectionManager_.getInstance_(app).deleteWorkoutLogCollection(WorkoutType.PUSH_UPS);
        // The log file, named by getWorkoutLogFileName, is gone even though this manager never
        // loaded it.
        assertFalse(Arrays.asList(app.fileList()).contains(WorkoutType.PUSH_UPS.getWorkoutLogFileName()));
    }

    /**
     * Fetched anew on each call, so after a reset it reads through the singleton of the current
     * process state.
     */
    WorkoutLogCollection localLog() {
        return WorkoutLogCollectionManager_.getInstance_(app).getCollection(WorkoutType.PUSH_UPS);
    }

    static MainActivity_ launch() {
        // setup() runs create, start and resume; idle() then runs posted work such as Firebase
        // callbacks and tile updates before the caller asserts anything.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle();
        return main;
    }

    /** Shows the tagged dialog: the tile's sign-in area opens the sign-in or profile dialog; others are open already. */
    static Fragment openDialog(MainActivity_ main, String tag) {
        // Tapping layoutLogIn opens one of the two dialogs depending on whether someone is signed
        // in; the migration dialogs are shown by earlier steps and only looked up.
        if (tag.equals("SignInDialog") || tag.equals("ProfileDialog")) {
            main.findViewById(R.id.layoutLogIn).performClick();
            idle();
        }
        // findFragmentByTag gives null when no dialog with that tag is added, which the tests
        // assert to check that a dialog closed.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the Google button; Google's sign-in activity answers with the account and its id token. */
    static void signInWithGoogle(MainActivity_ main, View signInDialog, String uid) {
        signInDialog.findViewById(R.id.signInButtonGoogle).performClick();
        // The Google button starts the sign-in activity for a result; that request is the next
        // started-for-result intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The result carries the account under the "googleSignInAccount" extra. idle() then lets
        // the Firebase sign-in and the dialogs that follow it finish.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", googleAccount(uid)));
        idle();
    }

    /**
     * Builds an id token in JWT form: URL-safe base64 without padding of a header JSON and a
     * claims JSON, joined by dots, with a literal last part. The claims' sub is the uid, and the
     * tests find the data under "users/<uid>".
     */
    static GoogleSignInAccount googleAccount(String uid) {
        String claims = "{\"sub\":\"" + uid + "\",\"name\":\"Ann Lee\",\"email\":\"ann@example.com\","
                + "\"picture\":\"https://photo.invalid/ann.png\"}";
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".signature";
        return GoogleSignInAccount.zaa(uid, idToken, "ann@example.com", "Ann Lee", "Ann", "Lee",
                Uri.parse("https://photo.invalid/ann.png"), Long.MAX_VALUE, uid, Collections.emptySet());
    }

    /** The user's cloud workout entries, "date sets", in key order. */
    static List<String> entries(String uid) {
        // Filled by the listener below. onCancelled adds nothing, so a cancelled read returns an
        // empty list.
        List<String> entries = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("users/" + uid + KEY + "/workouts")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            // Each child is mapped to a WorkoutEntity and turned into "date sets",
                            // with one space between.
                            WorkoutEntity entity = child.getValue(WorkoutEntity.class);
                            entries.add(entity.getDate() + " " + entity.getSet());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The callback runs during idle(), so the list is complete when it is returned.
        idle();
        return entries;
    }

    static <T> T read(String path, Class<T> type) {
        // A list is used so the anonymous listener can store its result. If no callback ran during
        // idle(), value.get(0) throws IndexOutOfBoundsException.
        List<T> value = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // snapshot.getValue gives null for a path that holds nothing, so callers that call
                // getTotal on the result need a stored summary.
                value.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value.get(0);
    }

    static void idle() {
        // Runs every task on the main looper that is due at the current fake time; it does not
        // move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView; any other view fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
