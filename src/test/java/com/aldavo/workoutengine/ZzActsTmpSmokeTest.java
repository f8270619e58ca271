package com.aldavo.workoutengine;

import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.aldavo.workoutengine.activities.*;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.*;
import com.aldavo.workoutengine.utils.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import static org.robolectric.Shadows.shadowOf;

// temporary smoke check (removed after use)
@RunWith(RobolectricTestRunner.class)
public class ZzActsTmpSmokeTest {
    @Test public void all() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        System.out.println("ABOUT " + ((TextView) a.findViewById(R.id.txtAppName)).getText());

        CalendarActivity c = Robolectric.buildActivity(CalendarActivity_.class).setup().get();
        TextView title = c.findViewById(R.id.txtTitle);
        System.out.println("CAL " + title.getText());
        c.findViewById(R.id.btnNextMonth).performClick();
        System.out.println("CAL next " + title.getText() + " " + ((TextView) c.findViewById(R.id.txtSubTitle)).getText());
        c.findViewById(R.id.week2).findViewById(R.id.rootLayout).performClick();
        System.out.println("CAL day -> " + shadowOf(c).getNextStartedActivity());

        SelectLevelActivity s = Robolectric.buildActivity(SelectLevelActivity_.class).setup().get();
        System.out.println("LEVELS " + ((ExpandableListView) s.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());

        SelectWorkoutSetActivity w = Robolectric.buildActivity(SelectWorkoutSetActivity_.class).setup().get();
        ListView lv = w.findViewById(R.id.listView);
        System.out.println("WORKOUTS " + lv.getAdapter().getCount());
        for (int pos : new int[]{0, 10, 12, 13}) {
            lv.performItemClick(null, pos, pos);
            Intent i = shadowOf(w).getNextStartedActivity();
            System.out.println("pick " + pos + " -> level " + i.getIntExtra("levelNumber", -1) + " day " + i.getIntExtra("dayId", -1) + " " + ((Workout) i.getSerializableExtra("workout")).getAsStringWithDashes());
        }

        Workout wo = LevelsCollection_.getInstance_(w).getWorkout(2, 1);
        Intent wi = WorkoutActivity_.intent(w).workout(wo).levelNumber(2).dayId(1).get();
        ActivityController<WorkoutActivity_> wc = Robolectric.buildActivity(WorkoutActivity_.class, wi).setup();
        WorkoutActivity_ wa = wc.get();
        System.out.println("WORKOUT level " + ((TextView) wa.findViewById(R.id.txtLevelNumber)).getText() + " day " + ((TextView) wa.findViewById(R.id.txtDayNumber)).getText());
        boolean snd = AppConfig_.getInstance_(wa).isSoundEnabled();
        wa.findViewById(R.id.btnSound).performClick();
        System.out.println("sound " + snd + " -> " + AppConfig_.getInstance_(wa).isSoundEnabled());
        wc.recreate();
        System.out.println("recreated ok");

        WorkoutController ctl = new WorkoutController(wo);
        Intent ci = WorkoutCompletedActivity_.intent(w).day(1).levelId(2).workoutController(ctl).get();
        WorkoutCompletedActivity done = Robolectric.buildActivity(WorkoutCompletedActivity_.class, ci).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("DONE " + ((TextView) done.findViewById(R.id.txtDescription)).getText() + " / " + ((TextView) done.findViewById(R.id.txtRepetitions)).getText() + " / " + ((TextView) done.findViewById(R.id.txtLevelName)).getText());
        ConfigFile cf = ConfigFileManager_.getInstance_(done).getConfigFile();
        System.out.println("progress " + cf.getCurrentLevelId() + " " + cf.getCurrentDay() + " log " + WorkoutLogCollectionManager_.getInstance_(done).getCollection(WorkoutType.PUSH_UPS).getList().size());
        System.out.println("next date " + ((TextView) done.findViewById(R.id.txtDateSchedule)).getText() + " " + ((TextView) done.findViewById(R.id.txtTimeSchedule)).getText());
        done.findViewById(R.id.btnOK).performClick();
        System.out.println("OK -> " + shadowOf(done).getNextStartedActivity());
    }
}
