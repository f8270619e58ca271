/*
 * Saves two workouts through DataManagementService, one a day ago and one now, plus a current
 * progress, then checks that a newly set-up main screen shows the total, record and level from
 * that stored data.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
    }

    @Test
    public void workoutTileShowsTheStoredLogAndProgress() {
        Application app = RuntimeEnvironment.getApplication();
        DataManagementService service = DataManagementService_.getInstance_(app);
        // Yesterday 10 + 8 + 6 = 24 and today 20 + 15 = 35 make a total of 59 and a record of 35.
        service.saveWorkoutData(new WorkoutDate(new Date(System.currentTimeMillis() - 86400000L),
                new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 2)));
        service.saveWorkoutData(new WorkoutDate(new Date(),
                new Workout(WorkoutType.PUSH_UPS, Arrays.asList(20, 15), false, 60, 2)));
        // Level 2, day 0; the level tile shows the first number.
        service.saveCurrentProgress(2, 0);

        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();

        assertEquals("59", text(activity, R.id.txtTotal));
        assertEquals("35", text(activity, R.id.txtRecord));
        assertEquals("2", text(activity, R.id.txtCurrentLevel));
    }

    /**
     * Casts, so id must name a TextView.
     */
    private static String text(MainActivity_ activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
