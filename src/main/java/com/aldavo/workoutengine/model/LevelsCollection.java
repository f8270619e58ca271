/*
 * Loads the level table from a raw resource once per singleton and indexes it for lookups by id,
 * by repetition count and by workout. Each row after the header becomes a Level plus one Workout,
 * and addWorkout merges rows that share an id into one Level, so the file may list a level once
 * per workout. Single-set workouts stay in their level but are kept out of the flat workout list
 * and the workout-to-level map. Every lookup that reads the last level needs at least one row to
 * have loaded.
 */
package com.aldavo.workoutengine.model;

import android.content.Context;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class LevelsCollection {

    /**
     * Levels in first-seen file order; the last entry is treated as the highest level by the
     * maximum lookups.
     */
    private final List<Level> levels = new ArrayList<>();
    private final Map<Integer, Level> map = new HashMap<>();
    /**
     * Keys compare by workout field values, so two equal workouts map to whichever level added
     * them last.
     */
    private final Map<Workout, Level> workoutsMap = new HashMap<>();
    private final List<Workout> workouts = new ArrayList<>();

    @RootContext
    Context context;

    @AfterInject
    void loadLevels() {
        final InputStream inputStream = context.getResources().openRawResource(R.raw.levels_definition);
        final BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        WorkoutType workoutType = WorkoutType.getById(context.getResources().getInteger(R.integer.application_id));

        String line = null;
        // The reader is closed when the table is read or a row fails, and with it the stream.
        try (bufferedReader) {
            // first line is the header
            bufferedReader.readLine();
            while ((line = bufferedReader.readLine()) != null) {
                // Columns are 0 id, 1 minimum and 2 maximum repetitions, 3 rest time, 4 last-max
                // flag, 5 day breaks, then one column per set from 6 on; a row
                // "3;10;20;60;false;2;5;6;4" gives sets [5, 6, 4].
                String fields[] = line.split(";");
                Level level = new Level();
                level.setId(Integer.parseInt(fields[0]));
                level.setMinimumRepetitions(Integer.parseInt(fields[1]));
                level.setMaximumRepetitions(Integer.parseInt(fields[2]));

                Workout workout = new Workout();
                workout.setWorkoutType(workoutType);
                workout.setRestTime(Integer.parseInt(fields[3]));
                workout.setDayBreaksAfter(Integer.parseInt(fields[5]));
                workout.setLastMax(Boolean.parseBoolean(fields[4]));

                for (int i=6; i<fields.length; i++)
                    workout.getSets().add(Integer.parseInt(fields[i]));
                addWorkout(level, workout);
            }
        }
        catch (Exception e) {
            // A malformed row ends loading here, and the rows read before it stay loaded.
            e.printStackTrace();
        }
    }

    public void addWorkout(Level level, Workout workout) {
        if(!map.containsKey(level.getId())) {
            map.put(level.getId(), level);
            levels.add(level);
        }
        Level savedLevel = map.get(level.getId());
        savedLevel.getWorkouts().add(workout);
        // Test workouts stay reachable through their level and getWorkout, but findWorkoutLevel
        // returns null for them.
        if(!workout.isTest()) {
            workouts.add(workout);
            workoutsMap.put(workout, savedLevel);
        }

    }

    /**
     * Returns the first level in file order whose range accepts maxRep, or the last level when
     * none does.
     */
    public Level findLevelForRepetitions(int maxRep) {
        for (Level level : levels) {
            if (level.isRepetitionsMatchRange(maxRep))
                return level;
        }
        return levels.get(levels.size() - 1);
    }

    public Level findWorkoutLevel(Workout workout) {
        return workoutsMap.get(workout);
    }

    public Level getLevelById(int levelId) {
        // Unknown ids fall back to level 1, which gives null if the table has no id 1.
        return map.containsKey(levelId) ? map.get(levelId) : map.get(1);
    }

    public List<Level> getLevels() {
        return levels;
    }

    public int getMaxPossible() {
        return levels.get(levels.size() - 1).getMaximumRepetitions();
    }

    public Workout getWorkout(int level, int workoutId) {
        Level l = getLevelById(level);
        // workoutId is a position in the level's list, with test workouts counted.
        return l.getWorkouts().get(workoutId);
    }

    public List<Workout> getWorkouts() {
        return workouts;
    }

    public int maxLevelId() {
        return levels.get(levels.size() - 1).getId();
    }

    public int maxRepetitionsInLevel(int levelId) {
        Level level = getLevelById(levelId);
        int maxRepetitions = 0;

        for (Workout workout : level.getWorkouts()) {
            int totalRepetitions = workout.getTotalRepetitions();
            if (maxRepetitions < totalRepetitions) maxRepetitions = totalRepetitions;
        }
        // When no workout in the level exceeds the level minimum, min+1 is returned instead.
        // Example: min 5, max 10, best workout total 8 gives 8; best 4 gives 6.
        if (maxRepetitions < level.minimumRepetitions + 1)
            maxRepetitions = level.minimumRepetitions + 1;

        return maxRepetitions;
    }

    public int minLevelId() {
        return 1;
    }
}
