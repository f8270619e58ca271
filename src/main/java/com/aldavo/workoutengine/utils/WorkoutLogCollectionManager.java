package com.aldavo.workoutengine.utils;

import android.content.Context;
import android.content.Intent;

import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.BackupInfo;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutLogCollection;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * WorkoutLogCollectionManager is class responsible for manage workouts history.
 */

@EBean(scope = EBean.Scope.Singleton)
public class WorkoutLogCollectionManager {
    /**
     * Caches one collection per workout type for the life of the singleton.
     */
    private final Map<WorkoutType, WorkoutLogCollection> map = new HashMap<>();
    @RootContext
    Context context;

    /**
     * Gets workouts history for given workout type
     * @param wot workout type
     * @return workouts history for given workout type
     */
    public WorkoutLogCollection getCollection(WorkoutType wot) {
        // The collection is created on first request, with its file name taken from the workout
        // type.
        if (!map.containsKey(wot)) {
            WorkoutLogCollection lc = new WorkoutLogCollection(context, wot.getWorkoutLogFileName());
            map.put(wot, lc);
        }
        return map.get(wot);
    }

    /**
     * Creates backup for given workout type
     * @param wot workout type
     */
    public void backup(WorkoutType wot) {
        WorkoutLogCollection log = getCollection(wot);
        log.backup();
    }

    /**
     * Loads backup to given workout type
     * @param backup backup to load
     * @param wot workout type
     */
    public void loadFromBackup(BackupInfo backup, WorkoutType wot) {
        WorkoutLogCollection lc = getCollection(wot);
        lc.restoreFromBackup(backup);
    }

    /**
     * Deletes workouts history for given workout type
     * @param wot workout type
     */
    public void deleteWorkoutLogCollection(WorkoutType wot) {
        // The file is deleted and the broadcast sent whether or not the type is in the cache.
        map.remove(wot);
        context.deleteFile(wot.getWorkoutLogFileName());
        Intent intent = new Intent();
        intent.setAction("com.example.workout.UPDATE_WORKOUT_DATA");
        context.sendBroadcast(intent);
    }

    /**
     * Gets all workouts history
     * @return all workouts history
     */
    public WorkoutLogCollection getAll() {
        // Merges every type's history into a new collection. Calling this loads every type into
        // the cache.
        WorkoutLogCollection all = new WorkoutLogCollection();

        for (WorkoutType wot : WorkoutType.values()) {
             for(WorkoutDate wd : getCollection(wot).getList()) {
                 all.add(wd, false);
             }
        }

        return all;
    }
}
