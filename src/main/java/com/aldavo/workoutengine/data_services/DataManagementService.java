/*
 * Keeps the workout log, summary totals and current level and day. With a signed-in user they live
 * in a Firebase Realtime Database under that user's paths; with no user they live in the local log
 * collection and config file. Each public write method branches on user. Remotely it mostly reads
 * the stored summary once, changes it and writes it back; locally it changes the collection and
 * pushes a rebuilt summary straight to listeners. Listeners register through the add methods, and
 * setUser keeps one live subscription on the remote summary that feeds them. workoutType is set
 * after injection, and most paths depend on it.
 */
package com.aldavo.workoutengine.data_services;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.aldavo.workoutengine.Consts;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.interfaces.OnCollectionDataChangeListener;
import com.aldavo.workoutengine.interfaces.OnProgressChangeListener;
import com.aldavo.workoutengine.interfaces.OnSummaryDataChangedListener;
import com.aldavo.workoutengine.model.BackupInfo;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutEntity;
import com.aldavo.workoutengine.model.WorkoutLogCollection;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.ConfigFileManager;
import com.aldavo.workoutengine.utils.DatabasePath;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class DataManagementService {

    @RootContext
    Context context;
    @Bean
    WorkoutLogCollectionManager logCollectionManager;
    @Bean
    ConfigFileManager configFileManager;

    WorkoutType workoutType;
    FirebaseUser user;
    WorkoutSummary summary;
    DatabaseReference summaryReference;
    ValueEventListener summaryListener;
    /**
     * Root reference; the remote calls reach their nodes from it with child(path).
     */
    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
    /**
     * Listeners are notified in the order they were added, and a listener added twice is notified
     * twice.
     */
    private List<OnSummaryDataChangedListener> summaryDataListeners = new ArrayList<>();
    private List<OnCollectionDataChangeListener> collectionDataListeners = new ArrayList<>();
    private List<OnProgressChangeListener> progressChangeListeners = new ArrayList<>();
    /**
     * Sentinel passed as level and day to mean leave the progress unchanged.
     */
    private int INVALID_ID = -1;

    /**
     * Switches the data source. It drops the old summary subscription, then either subscribes to
     * the new user's remote summary or, when user is null, builds the summary from the local log
     * and notifies listeners at once.
     */
    public void setUser(FirebaseUser user) {
        this.user = user;
        // This must happen before summaryReference is replaced, or the old listener would keep
        // feeding updateSummaryData.
        if (summaryReference != null) {
            summaryReference.removeEventListener(summaryListener);
            summaryReference = null;
        }

        if (user != null) {
            String path = DatabasePath.userSummary(user, workoutType);
            DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference(path);
            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Each remote change replaces the cached summary and reaches every summary
                    // listener.
                    WorkoutSummary s = snapshot.getValue(WorkoutSummary.class);
                    updateSummaryData(s);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };
            // The previous user's listener was removed above, so one live subscription is kept.
            summaryReference = dbRef;
            summaryListener = dbRef.addValueEventListener(valueEventListener);
        } else {
            WorkoutLogCollection logCollection = logCollectionManager.getCollection(workoutType);
            updateSummaryData(logCollection.toWorkoutSummary());
        }
    }

    private void updateCollectionData() {
        for (OnCollectionDataChangeListener listener: collectionDataListeners) {
            listener.dataChanged();
        }
    }
    private void updateProgressData(int level, int day) {
        for (OnProgressChangeListener listener: progressChangeListeners) {
            listener.progressChanged(level, day);
        }
    }
    /**
     * Caching the summary first means getSummary and getCurrentLevel see the same value the
     * listeners receive.
     */
    private void updateSummaryData(WorkoutSummary summary) {
        this.summary = summary;
        for (OnSummaryDataChangedListener listener: summaryDataListeners) {
            listener.dataChanged(summary);
        }
    }

    public void addCollectionDataChangeListener(OnCollectionDataChangeListener listener) {
        collectionDataListeners.add(listener);
    }
    public void addProgressChangeListeners(OnProgressChangeListener listener) {
        progressChangeListeners.add(listener);
    }
    public void addSummaryChangeListener(OnSummaryDataChangedListener listener) {
        summaryDataListeners.add(listener);
    }

    /**
     * With a user, level and day are merged into the remote summary by a one-time read and then a
     * write; summary listeners hear of it through the setUser subscription, not through
     * updateProgressData. Without a user, the config file is updated and progress listeners are
     * told directly.
     */
    public void saveCurrentProgress(int level, int day) {
        if (user != null) {
            String path = DatabasePath.userSummary(user, workoutType);
            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    WorkoutSummary  s = dataSnapshot.getValue(WorkoutSummary.class);
                    s.setLevel(level);
                    s.setCurrentDay(day);
                    // Writing through dataSnapshot.getRef() targets exactly the node that was just
                    // read.
                    dataSnapshot.getRef().setValue(s);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };
            databaseReference.child(path).addListenerForSingleValueEvent(valueEventListener);
        } else {
            configFileManager.setCurrentProgress(level, day);
            updateProgressData(level, day);
        }
    }

    /**
     * Passing INVALID_ID for both values means only the log and totals change, not the progress.
     */
    public void saveWorkoutData(WorkoutDate date) {
        saveWorkoutData(date, INVALID_ID, INVALID_ID);
    }

    public void saveWorkoutData(WorkoutDate date, int level, int day) {
        if (user != null) {
            String path = DatabasePath.userWorkoutData(user, date.getWorkoutType());
            // push() creates a new unique child key, so repeated saves add separate entries
            // instead of overwriting one.
            String key = databaseReference.child(path).push().getKey();
            databaseReference.child(path).child(key).setValue(date.toWorkoutEntity());

            String sumPath = DatabasePath.userSummary(user, date.getWorkoutType());
            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    WorkoutSummary  s = dataSnapshot.getValue(WorkoutSummary.class);
                    // Example: with a stored record of 40, a workout of 55 repetitions adds 55 to
                    // the total and makes 55 the record; a workout of 30 only adds to the total.
                    int total = date.getTotalRepetitions();
                    s.incTotal(total);
                    // Progress changes only when both values were given; one sentinel is enough to
                    // skip both.
                    if (level != INVALID_ID && day != INVALID_ID) {
                        s.setLevel(level);
                        s.setCurrentDay(day);
                    }
                    if (s.getRecord() < total) {
                        s.setRecord(total);
                    }
                    try {
                        Date firstInsertDate = s.firstInsertDate();
                        // a first date within one day of the epoch is treated as not yet set
                        if (firstInsertDate.getTime() < DateUtils.DAY_IN_MILLIS
                                || firstInsertDate.after(date.getDate())) {
                            s.updateFirstDate(date.getDate());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dataSnapshot.getRef().setValue(s);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };
            databaseReference.child(sumPath).addListenerForSingleValueEvent(valueEventListener);
        } else {
            // Without a user, the entry is added, progress goes through saveCurrentProgress's
            // local branch, and listeners then get a summary rebuilt from the whole collection.
            WorkoutLogCollection logCollection = logCollectionManager.getCollection(workoutType);
            logCollection.add(date);
            if (level != INVALID_ID && day != INVALID_ID) {
                saveCurrentProgress(level, day);
            }
            updateSummaryData(logCollection.toWorkoutSummary());
        }
    }

    /**
     * Remotely, removes every workout entry and zeroes total and record in the summary, leaving
     * the stored level and current day in place. Locally, clears the collection and publishes the
     * summary rebuilt from it.
     */
    public void deleteAllSavedData() {
        if (user != null) {
            String path = DatabasePath.userWorkoutData(user, workoutType);
            databaseReference.child(path).removeValue();

            String sumPath = DatabasePath.userSummary(user, workoutType);
            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    WorkoutSummary  s = dataSnapshot.getValue(WorkoutSummary.class);
                    s.setFirstInsert("1970-01-01 12:00:00");
                    s.setTotal(0);
                    s.setRecord(0);
                    dataSnapshot.getRef().setValue(s);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };
            databaseReference.child(sumPath).addListenerForSingleValueEvent(valueEventListener);
        } else {
            WorkoutLogCollection logCollection = logCollectionManager.getCollection(workoutType);
            logCollection.clearAllSavedData();
            WorkoutSummary  s = logCollection.toWorkoutSummary();
            updateSummaryData(s);
        }
    }

    public WorkoutSummary getSummary() {
        // With a user and no summary yet loaded, an empty summary is returned and written remotely
        // only where none is stored, so a summary the listener from setUser has not delivered yet
        // is kept.
        if (user != null && summary == null) {
            summary = new WorkoutSummary();
            String path = DatabasePath.userSummary(user, workoutType);
            databaseReference.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (!snapshot.exists()) {
                        snapshot.getRef().setValue(new WorkoutSummary());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        // Without a user, this returns whatever setUser or a local update last cached, which is
        // null if neither has run.
        return summary;
    }

    /**
     * Reads the cached summary, so getSummary or a summary update must have run first.
     */
    public int getCurrentLevel() {
        return summary.getLevel();
    }

    /**
     * Runs once context is set; the integer resource application_id selects the WorkoutType used
     * by the path and collection lookups here.
     */
    @AfterInject
    void initWorkoutType() {
        workoutType = WorkoutType.getById(context.getResources().getInteger(R.integer.application_id));
    }

    public void loadLocalDataFromBackup(BackupInfo bi) {
        logCollectionManager.loadFromBackup(bi, workoutType);
    }

    /**
     * The backup must come first; deleting first would leave nothing to back up.
     */
    public void backupLocalStorageAndRemove() {
        logCollectionManager.backup(workoutType);
        logCollectionManager.deleteWorkoutLogCollection(workoutType);
    }

    /**
     * Requires a signed-in user, since user is passed straight to the path builders. Uploads each
     * local entry under a new key, replaces the remote summary with the local one, then clears
     * local data and resets progress to the first day of level 1.
     */
    public void copyLocalToDatabase() {
        WorkoutLogCollection logCollection = logCollectionManager.getCollection(workoutType);
        String path = DatabasePath.userWorkoutData(user, workoutType);

        for (WorkoutDate workoutDate: logCollection.getList()) {
            String key = databaseReference.child(path).push().getKey();
            databaseReference.child(path).child(key).setValue(workoutDate.toWorkoutEntity());
        }

        String spath = DatabasePath.userSummary(user, workoutType);
        WorkoutSummary summary = logCollection.toWorkoutSummary();
        // setValue replaces whatever summary is stored at that path with the one built from the
        // local log.
        databaseReference.child(spath).setValue(summary);
        // Listeners get the new summary at once instead of waiting for the remote round trip.
        updateSummaryData(summary);

        logCollection.clearAllSavedData();
        configFileManager.setCurrentProgress(1, 0);
    }

    /**
     * Issues two separate one-time reads. One rebuilds the local log from the remote entries and
     * then signs out; the other copies the remote level, day and summary into local config and
     * listeners.
     */
    public void copyDatabaseToLocalAndSignOut() {
        WorkoutLogCollection logCollection = logCollectionManager.getCollection(workoutType);

        // user is read here, before signOut runs in the callback, so both paths belong to the user
        // who was signed in.
        String path = DatabasePath.userWorkoutData(user, workoutType);
        databaseReference.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Local data is cleared only once the remote read returns, so a failed read keeps
                // the local log.
                logCollection.clearAllSavedData();
                for (DataSnapshot data : snapshot.getChildren()) {
                    WorkoutEntity we = data.getValue(WorkoutEntity.class);
                    Workout workout = new Workout();
                    // Only the sets and the date come from the stored entry; breaks, last-max and
                    // rest time get fixed defaults.
                    workout.setSets(we.convertToIntegerSets());
                    workout.setWorkoutType(workoutType);
                    workout.setDayBreaksAfter(0);
                    workout.setLastMax(false);
                    workout.setRestTime(0);
                    // If the stored date string fails to parse, the entry keeps the current time.
                    Date date = new Date();
                    try {
                        date = Consts.DATABASE_DATE_FORMAT.parse(we.getDate());
                    } catch (ParseException e) {
                    }

                    WorkoutDate wd = new WorkoutDate(date, workout);
                    logCollection.add(wd, false);
                }
                logCollection.save();

                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                // Sign-out happens only after the workout entries have been read and saved
                // locally.
                firebaseAuth.signOut();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        String spath = DatabasePath.userSummary(user, workoutType);
        databaseReference.child(spath).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                WorkoutSummary s = snapshot.getValue(WorkoutSummary.class);
                // The remote level and day become the local progress, so the user resumes at the
                // same point after signing out.
                configFileManager.setCurrentProgress(s.getLevel(), s.getCurrentDay());
                updateSummaryData(s);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
