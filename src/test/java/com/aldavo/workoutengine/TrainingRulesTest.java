/*
 * Checks the training rules without any screen. WorkoutController's chain of states is walked
 * through getNext, and the workout it rebuilds reflects edited sets. LevelsCollection loads levels
 * from its table, with ranges, a test workout at the end of each level, a flat list without tests,
 * and a lookup by repetitions.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldavo.workoutengine.enums.WorkoutMode;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingRulesTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
    }

    @Test
    public void chainIsWarmUpThenARestBeforeEachSetAndNoneAfterTheLast() {
        // Sets 5, 8 and 6, with last-max on, 45 seconds of rest and 2 day breaks; a mutable list
        // is passed in.
        WorkoutController controller = new WorkoutController(
                new Workout(WorkoutType.PUSH_UPS, new ArrayList<>(Arrays.asList(5, 8, 6)), true, 45, 2));
        List<String> heard = new ArrayList<>();
        // Records each state that getNext reports as "MODE value", and the null at the end as
        // "end".
        controller.setListener(state -> heard.add(state == null ? "end" : state.getMode() + " " + state.getValue()));

        assertEquals(WorkoutMode.WARM_UP, controller.getCurrent().getMode());
        // Before any getNext the current state is a 60-second warm-up; the listener never hears
        // it, because it only receives states reached through getNext.
        assertEquals(60, controller.getCurrent().getValue());
        while (controller.getCurrent() != null) {
            controller.getNext();
        }
        // Three sets give a rest and a work state each, 6 in all, plus the end; each rest uses the
        // workout's 45 seconds and none follows the last set.
        assertEquals(Arrays.asList("REST 45", "WORK 5", "REST 45", "WORK 8", "REST 45", "WORK 6", "end"), heard);
    }

    @Test
    public void finalWorkoutTakesTheEditedSetsAndKeepsTheSettings() {
        Workout original = new Workout(WorkoutType.PUSH_UPS, new ArrayList<>(Arrays.asList(5, 8, 6)), true, 45, 2);
        WorkoutController controller = new WorkoutController(original);
        // The chain is REST 45, then WORK 5. The work state is raised twice, 5 → 7; the next WORK
        // 8 is lowered once, 8 → 7.
        controller.getNext();
        WorkoutState first = controller.getNext();
        first.incrementValue();
        first.incrementValue();
        controller.getNext();
        controller.getNext().decrementValue();

        Workout performed = controller.getFinalWorkout();
        assertEquals(Arrays.asList(7, 7, 6), performed.getSets());
        // 7 + 7 + 6 = 20; the third set was never reached by getNext and keeps its planned 6.
        assertEquals(20, controller.getTotal());
        assertEquals(WorkoutType.PUSH_UPS, performed.getWorkoutType());
        assertEquals(45, performed.getRestTime());
        assertEquals(2, performed.getDayBreaksAfter());
        assertTrue(performed.isLastMax());
        // The original workout still has 5, 8 and 6, so the controller's edits do not reach the
        // list it was given.
        assertEquals(Arrays.asList(5, 8, 6), original.getSets());
    }

    @Test
    public void levelsAreReadFromTheTableWithTestsKeptOutOfTheFlatList() {
        LevelsCollection levels = LevelsCollection_.getInstance_(RuntimeEnvironment.getApplication());

        assertEquals(1, levels.minLevelId());
        // Table ids run from 1 to 12, used below as the bounds of the repetition lookup.
        assertEquals(12, levels.maxLevelId());
        Level first = levels.getLevelById(1);
        assertEquals(0, first.getMinimumRepetitions());
        assertEquals(5, first.getMaximumRepetitions());
        Workout day1 = first.getWorkouts().get(0);
        assertEquals(Arrays.asList(2, 3, 2, 2, 3), day1.getSets());
        assertEquals(120, day1.getRestTime());
        assertEquals(1, day1.getDayBreaksAfter());
        assertEquals(WorkoutType.PUSH_UPS, day1.getWorkoutType());
        // Level 1's seventh workout has the single set 6.
        assertEquals(Arrays.asList(6), first.getWorkouts().get(6).getSets());
        // An unknown id such as 99 gives level 1.
        assertEquals(first, levels.getLevelById(99));

        int tests = 0;
        int all = 0;
        // In each level the last workout is a test. findWorkoutLevel gives null for it, but gives
        // the same Level instance for the level's first workout.
        for (Level level : levels.getLevels()) {
            List<Workout> workouts = level.getWorkouts();
            Workout test = workouts.get(workouts.size() - 1);
            assertTrue(test.isTest());
            assertNull(levels.findWorkoutLevel(test));
            assertSame(level, levels.findWorkoutLevel(workouts.get(0)));
            tests++;
            all += workouts.size();
        }
        // The flat list leaves out exactly one test per level, for example 12 levels of 7 workouts
        // would give 84 − 12 = 72.
        assertEquals(all - tests, levels.getWorkouts().size());
        for (Workout workout : levels.getWorkouts()) {
            assertFalse(workout.isTest());
        }

        assertEquals(1, levels.findLevelForRepetitions(0).getId());
        // Both range bounds count: 0 and 5 belong to level 1's 0..5, and 6 moves to level 2.
        assertEquals(1, levels.findLevelForRepetitions(5).getId());
        assertEquals(2, levels.findLevelForRepetitions(6).getId());
        assertEquals(6, levels.findLevelForRepetitions(31).getId());
        assertEquals(12, levels.findLevelForRepetitions(100).getId());
        // A total above the top range, such as 150, still gives the last level, 12.
        assertEquals(12, levels.findLevelForRepetitions(150).getId());

        // a level's best workout total stands when it lies within the level's range
        Level level = new Level();
        level.setId(13);
        level.setMinimumRepetitions(5);
        level.setMaximumRepetitions(10);
        // Level 13 takes one workout of 4 + 4 = 8, which lies inside its 5..10 range, so 8 is
        // returned.
        levels.addWorkout(level, new Workout(WorkoutType.PUSH_UPS, Arrays.asList(4, 4), false, 60, 2));
        assertEquals(8, levels.maxRepetitionsInLevel(13));
    }
}
