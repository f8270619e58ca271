/*
 * Shows the user's workout log as a list whose groups stay expanded, and picks the data source by
 * sign-in state. With a signed-in user it reads the user's workout data once from the realtime
 * database and turns each child into a dated Workout. It also watches the connection flag, so the
 * offline panel appears if the device goes offline before any data has loaded. Without a user it
 * takes the collection from the local collection manager. Both paths end in
 * bindCollectionWithAdapter, which replaces the loading panel with either the empty panel or the
 * list and an ad.
 */
package com.aldavo.workoutengine.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.aldavo.workoutengine.Consts;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.WorkoutLogAdapter;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutEntity;
import com.aldavo.workoutengine.model.WorkoutLogCollection;
import com.aldavo.workoutengine.utils.AdViewManager;
import com.aldavo.workoutengine.utils.DatabasePath;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager;

import java.text.ParseException;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_log)
public class LogActivity extends AppCompatActivity 
{
    @Bean
    WorkoutLogCollectionManager collectionManager;
    @Bean
    WorkoutLogAdapter adapter;
    @Bean
    AdViewManager adViewManager;
    @ViewById
    AdView adView;
    @ViewById
    ExpandableListView expandableListView;
    @ViewById
    RelativeLayout contentLayout;
    @ViewById
    LinearLayout emptyLayout;
    @ViewById
    LinearLayout loadingLayout;
    @ViewById
    LinearLayout offlineLayout;

    /**
     * Stays null until a collection has loaded; the connection listener checks it to decide
     * whether being offline should replace the loading panel.
     */
    WorkoutLogCollection workoutLogCollection;
    /**
     * The connection listener of a signed-in user, removed in onDestroy.
     */
    DatabaseReference infoReference;
    ValueEventListener infoListener;

    @AfterViews
    void initialize()
    {
        getSupportActionBar().hide();
        WorkoutType workoutType = WorkoutType.getById(getResources().getInteger(R.integer.application_id));

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (firebaseUser != null) {
            loadWorkoutLogCollectionBasedDatabase(firebaseUser, workoutType);
        } else {
            loadWorkoutLogCollectionLegacy(workoutType);
        }
    }

    /**
     * Synchronous path that binds at once and adds no connection listener, so infoListener stays
     * null here.
     */
    private void loadWorkoutLogCollectionLegacy(WorkoutType workoutType) {
        workoutLogCollection = collectionManager.getCollection(workoutType);

        bindCollectionWithAdapter(workoutLogCollection);
    }

    private void loadWorkoutLogCollectionBasedDatabase(FirebaseUser firebaseUser, WorkoutType workoutType) {
        // The data path is built from both the signed-in user and the workout type.
        String workoutDataPath = DatabasePath.userWorkoutData(firebaseUser, workoutType);

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(workoutDataPath);
        // The .info/connected location reports the client's connection state, and the listener
        // fires again on every change, not just once.
        infoReference = FirebaseDatabase.getInstance().getReference(".info/connected");
        infoListener = infoReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                boolean online = snapshot.getValue(Boolean.class);
                // Once a collection exists, going offline changes nothing; only a screen that is
                // still loading switches to the offline panel.
                if (!online && workoutLogCollection == null)
                {
                    loadingLayout.setVisibility(View.GONE);
                    offlineLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // This is a single read, so later changes in the database do not show on this screen.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Once assigned here, the collection keeps the connection listener from showing
                // the offline panel.
                workoutLogCollection = new WorkoutLogCollection();
                for (DataSnapshot workoutSnapshot: snapshot.getChildren()) {

                    // getValue returns null for an empty child, and the entity.getDate() call
                    // below would then throw.
                    WorkoutEntity entity = workoutSnapshot.getValue(WorkoutEntity.class);

                    // A child whose date does not parse is logged and skipped, so the rest of the
                    // log still loads.
                    try {
                        Date trainingDate = Consts.DATABASE_DATE_FORMAT.parse(entity.getDate());
                        Workout workout = new Workout();
                        workout.setWorkoutType(workoutType);
                        workout.setSets(entity.convertToIntegerSets());
                        workoutLogCollection.add(new WorkoutDate(trainingDate, workout), false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
                bindCollectionWithAdapter(workoutLogCollection);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read shows the offline panel in place of the loading one.
                loadingLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Only the database path sets infoListener, so the check skips removal on the signed-out
        // path, where no listener was added.
        if (infoListener != null) {
            infoReference.removeEventListener(infoListener);
        }
        super.onDestroy();
    }

    private void bindCollectionWithAdapter(WorkoutLogCollection collection) {
        // Both branches hide the loading panel; the ad is shown only when there is at least one
        // entry.
        if (collection.getList().size() == 0)
        {
            loadingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            adViewManager.showAd(adView);
            adapter.setCollection(collection);
            expandableListView.setAdapter(adapter);
            // Every group is expanded once after the adapter is set; with 3 groups, indexes 0, 1
            // and 2 are expanded.
            for(int i = 0; i < adapter.getGroupCount(); i++)
                expandableListView.expandGroup(i);
            expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                // Returning true to keep the collapsing functionality disabled
                expandableListView.expandGroup(groupPosition);
                return true;
            });
        }
    }
}
