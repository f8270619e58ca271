/*
 * Shows a month-by-month chart of logged workouts for the app's workout type. The logs come from a
 * Firebase Realtime Database path when a user is signed in, and from the local collection manager
 * otherwise. Both routes end in showCollection, which stores the collection, switches among the
 * loading, no-activity, chart and no-internet layouts, and starts at the current month. The
 * calendar navigator then calls next and previous, which step the shared year and month fields and
 * redraw through updateViews. For a signed-in user, two database listeners are kept in fields so
 * that onDestroy can detach them.
 */
package com.aldavo.workoutengine.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.aldavo.workoutengine.Consts;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.CalendarNavigator;
import com.aldavo.workoutengine.custom_controls.ChartPrinterView;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.interfaces.CalendarNavigatorListener;
import com.aldavo.workoutengine.model.MonthGrouper;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutEntity;
import com.aldavo.workoutengine.model.WorkoutLogCollection;
import com.aldavo.workoutengine.utils.AdViewManager;
import com.aldavo.workoutengine.utils.DatabasePath;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The fields marked for views and beans are filled by the ChartActivity_ subclass before
 * initialize runs, so they are null until then.
 */
@EActivity(R.layout.activity_chart)
public class ChartActivity extends AppCompatActivity implements CalendarNavigatorListener {

    @ViewById
    AdView adView;
    @ViewById
    CalendarNavigator calendarNavigator;
    @ViewById
    ChartPrinterView chartPrinterView;
    @ViewById
    LinearLayout noActivityLayout;
    @ViewById
    LinearLayout chartLayout;
    @ViewById
    LinearLayout loadingLayout;
    @ViewById
    LinearLayout noInternetLayout;
    @Bean
    WorkoutLogCollectionManager workoutLogCollectionManager;
    @Bean
    AdViewManager adViewManager;
    /**
     * Stays null until the first showCollection call. next, previous and the connection listener
     * all test it to tell whether any data has arrived yet.
     */
    WorkoutLogCollection logCollection;
    /**
     * year and month name the month on screen. month uses Calendar's zero-based constants, from
     * JANUARY (0) to DECEMBER (11).
     */
    int year;
    int month;
    /**
     * Only used to read the current year and month when a collection is shown.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * The signed-in user's listeners, removed in onDestroy.
     */
    Query connectedQuery;
    ValueEventListener connectedListener;
    Query workoutsQuery;
    ValueEventListener workoutsListener;

    /**
     * Pushes one month's grouping to the chart, then titles the navigator with that grouping's
     * month name and subtitles it with its year.
     */
    private void updateViews(MonthGrouper monthGrouper){
        chartPrinterView.setData(monthGrouper);
        calendarNavigator.setTitle(monthGrouper.monthName());
        calendarNavigator.setSubtitle(String.valueOf(monthGrouper.getYear()));
    }

    /**
     * Called once for local data, and again on every database change for a signed-in user, so each
     * update brings the view back to the current month.
     */
    void showCollection(WorkoutLogCollection workoutLogCollection){
        // Hidden first because data reaching this method means the no-internet screen no longer
        // applies.
        noInternetLayout.setVisibility(View.GONE);
        logCollection = workoutLogCollection;
        loadingLayout.setVisibility(View.GONE);
        // An empty collection shows the no-activity layout and returns early. The ad and the
        // navigator listener are then never attached, so navigation stays inert.
        if(workoutLogCollection.getList().size() == 0) {
            chartLayout.setVisibility(View.GONE);
            noActivityLayout.setVisibility(View.VISIBLE);
            return;
        }

        noActivityLayout.setVisibility(View.GONE);
        chartLayout.setVisibility(View.VISIBLE);
        adViewManager.showAd(adView);
        calendarNavigator.setListener(this);

        // Resets the view to today. In the third month of a year, month becomes 2, because
        // Calendar months start at 0.
        calendar.setTime(new Date());
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        updateViews(workoutLogCollection.getByDate(year, month));
    }

    /**
     * Registers two listeners and keeps each query and listener in a field for onDestroy. One
     * listener watches the connection state; the other rebuilds the log collection whenever the
     * data under the user's workout path changes.
     */
    void loadUserWorkouts(FirebaseUser user, final WorkoutType type){
        final String path = DatabasePath.userWorkoutData(user, type);
        final Query ref = FirebaseDatabase.getInstance().getReference(path);
        // ".info/connected" is a Firebase location that reports as a boolean whether the client is
        // connected to the database.
        connectedQuery = FirebaseDatabase.getInstance().getReference(".info/connected");
        connectedListener = connectedQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The no-internet screen appears only while nothing has loaded yet. Once a
                // collection is shown, losing the connection leaves the chart in place.
                if(!snapshot.getValue(Boolean.class) && logCollection == null){
                    loadingLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        workoutsQuery = ref;
        workoutsListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each change builds a fresh collection from every child under the path and
                // replaces the previous one wholesale.
                WorkoutLogCollection workoutLogCollection = new WorkoutLogCollection();
                for (Iterator<DataSnapshot> it = snapshot.getChildren().iterator(); it.hasNext(); ) {
                    DataSnapshot child = it.next();
                    WorkoutEntity entity = child.getValue(WorkoutEntity.class);
                    try {
                        // A child whose date string fails to parse is skipped after its stack
                        // trace is printed. The remaining children are still added.
                        Date date  = Consts.DATABASE_DATE_FORMAT.parse(entity.getDate());
                        Workout workout = new Workout();
                        workout.setWorkoutType(type);
                        workout.setSets(entity.convertToIntegerSets());
                        workoutLogCollection.add(new WorkoutDate(date, workout), false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when the snapshot has no children, which leads to the no-activity
                // layout.
                showCollection(workoutLogCollection);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Runs after the views are bound. The workout type comes from the application_id integer
     * resource. A signed-in user gets the remote load; anyone else gets local data.
     */
    @AfterViews
    void initialize(){
        getSupportActionBar().hide();
        WorkoutType workoutType = WorkoutType.getById(getResources().getInteger(R.integer.application_id));
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if(firebaseUser != null) {
            loadUserWorkouts(firebaseUser, workoutType);
        } else {
            loadLocalWorkouts(workoutType);
        }
    }

    /**
     * Loads synchronously from the injected manager, so no listeners are registered and onDestroy
     * has nothing to remove.
     */
    void loadLocalWorkouts(WorkoutType workoutType){
        showCollection(workoutLogCollectionManager.getCollection(workoutType));
    }

    @Override
    protected void onDestroy() {
        // loadUserWorkouts assigns all four listener fields together, so a non-null
        // workoutsListener means both pairs can be removed. On the local path all four stay null.
        if (workoutsListener != null) {
            connectedQuery.removeEventListener(connectedListener);
            workoutsQuery.removeEventListener(workoutsListener);
        }
        super.onDestroy();
    }

    /**
     * Steps forward one month, wrapping the year. From DECEMBER (11), month becomes 12, which is
     * past DECEMBER, so it wraps to JANUARY (0) and year goes up by one.
     */
    @Override
    public void next() {
        if(logCollection == null) return;
        month++;
        if(month > Calendar.DECEMBER){
            month = Calendar.JANUARY;
            year++;
        }
        updateViews(logCollection.getByDate(year, month));
    }

    /**
     * Steps back one month, wrapping the year. From JANUARY (0), month becomes -1, which wraps to
     * DECEMBER (11), and year goes down by one.
     */
    @Override
    public void previous() {
        if(logCollection == null) return;
        month--;
        if(month < Calendar.JANUARY){
            month = Calendar.DECEMBER;
            year--;
        }
        updateViews(logCollection.getByDate(year, month));
    }
}
