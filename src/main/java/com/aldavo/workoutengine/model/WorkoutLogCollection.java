/*
 * Keeps the workout log: it reads a JSON array of WorkoutDate entries from an app file, keeps them
 * newest first and writes the whole list back after changes. Every entry is also indexed by
 * calendar month through addToGroup, which feeds three structures that change together: the month
 * order list, the per-month entry lists and the month groupers by id that split entries into days.
 * Totals, best score, daily average and a summary are computed from the in-memory list. Built with
 * the no-argument constructor there is no context, and backup and toWorkoutSummary return early.
 */
package com.aldavo.workoutengine.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.aldavo.workoutengine.Consts;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.utils.ConfigFileManager;
import com.aldavo.workoutengine.utils.ConfigFileManager_;
import com.aldavo.workoutengine.utils.FileHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkoutLogCollection {

    Context context;
    String filePath;
    List<WorkoutDate> workouts = new ArrayList<>();

    /**
     * Months in the order their first entry arrived; an index into this list is the group index
     * the getters below take.
     */
    List<MonthGrouper> monthGroups = new ArrayList<>();
    Map<MonthGrouper, List<WorkoutDate>> workoutsByGroup = new HashMap<>();
    Map<Integer, MonthGrouper> groupsById = new HashMap<>();
    /**
     * Shared scratch calendar, reset by each addToGroup call.
     */
    Calendar calendar = Calendar.getInstance();

    public WorkoutLogCollection() {
    }

    public WorkoutLogCollection(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
        workouts = load();
    }

    private void addToGroup(WorkoutDate item) {
        // A fresh grouper serves only as a key: equality by year and month finds an existing
        // entry, while the grouper stored in groupsById on first sight keeps the day groups.
        MonthGrouper group = new MonthGrouper(item.getDate());
        calendar.setTime(item.getDate());
        int itemYear = calendar.get(Calendar.YEAR);
        int itemMonth = calendar.get(Calendar.MONTH);
        int groupId = MonthGrouper.grouperId(itemYear, itemMonth);
        if (!workoutsByGroup.containsKey(group)) {
            monthGroups.add(group);
            List<WorkoutDate> groupContainer = new ArrayList<>();
            workoutsByGroup.put(group, groupContainer);
            groupsById.put(MonthGrouper.grouperId(itemYear, itemMonth), group);
        }
        workoutsByGroup.get(group).add(item);
        // Adds to the stored grouper's day breakdown, not to the key instance created above.
        groupsById.get(groupId).addWorkout(item);
    }

    private List<WorkoutDate> load() {
        return load(filePath);
    }

    private List<WorkoutDate> load(String filePath) {
        String json = FileHelpers.readFromFile(context, filePath);

        // A missing or empty file yields an empty log.
        if (json == null || json.isEmpty()) return new ArrayList<>();

        Type workoutListType = new TypeToken<List<WorkoutDate>>() {}.getType();
        List<WorkoutDate> newWorkouts = new Gson().fromJson(json, workoutListType);
        // Sorting newest first makes the last element the oldest entry, which getAverage and
        // getFirstWorkoutDate rely on, and puts loaded months in newest-first group order.
        Collections.sort(newWorkouts);

        for (WorkoutDate workout : newWorkouts) {
            Log.i("WorkoutDate", workout.getDate().toString());
            addToGroup(workout);
        }

        return newWorkouts;
    }

    public boolean add(WorkoutDate workoutDate) {
        return add(workoutDate, true);
    }

    /**
     * Passing false skips the write, so several entries can be added before one save call.
     */
    public boolean add(WorkoutDate workoutDate, boolean writeToDisk) {
        addToGroup(workoutDate);
        boolean result = workouts.add(workoutDate);

        if (writeToDisk) save();

        return result;
    }

    public void backup() {
        if (context == null) return;
        Date date = new Date();
        // The file name joins "backup_", the workout type key and the formatted current time, and
        // ends in ".json".
        save("backup_" + WorkoutType.getById(context.getResources().getInteger(R.integer.application_id)).getKey() + "_" + Consts.BACKUP_DATE_FORMAT.format(date) + ".json");
    }

    public void clearAllSavedData() {
        workouts.clear();
        monthGroups.clear();
        workoutsByGroup.clear();
        groupsById.clear();
        // Writes an empty JSON array over the log file.
        save();
    }

    public int getAverage() {
        if (this.workouts.size() == 0) return 0;

        Date firstWorkoutDate = workouts.get(workouts.size() - 1).getDate();
        Date now = new Date();
        TimeUnit tu = TimeUnit.DAYS;
        long firstDay = tu.convert(firstWorkoutDate.getTime(), TimeUnit.MILLISECONDS);
        long currDay = tu.convert(now.getTime(), TimeUnit.MILLISECONDS);
        // Both instants are floored to whole days since the epoch, and the first day counts: 100
        // repetitions with the first entry 4 days back give 100 / 5 = 20. The +1 also keeps the
        // divisor above zero on the first day.
        int daysUntilNow = (int) (currDay - firstDay) + 1;
        return getTotalRepetitions() / daysUntilNow;
    }

    public int getBestScore() {
        int bestScore = 0;
        for (WorkoutDate w : workouts) {
            if (bestScore < w.getTotalRepetitions()) bestScore = w.getTotalRepetitions();
        }
        return bestScore;
    }

    public MonthGrouper getByDate(int year, int month) {
        int id = MonthGrouper.grouperId(year, month);
        if (!groupsById.containsKey(id)) {
            // A month without entries gets an empty grouper that is cached only in groupsById, not
            // in the month order list.
            groupsById.put(id, new MonthGrouper(year, month));
        }
        return groupsById.get(id);
    }

    public Date getFirstWorkoutDate() {
        // An empty log reports the current time.
        if (this.workouts.size() == 0) return new Date();
        return workouts.get(workouts.size() - 1).getDate();
    }

    public MonthGrouper getGroup(int groupIndex) {
        return monthGroups.get(groupIndex);
    }

    public List<WorkoutDate> getGroupCollection(int group) {
        return workoutsByGroup.get(monthGroups.get(group));
    }

    public List<WorkoutDate> getList() {
        return workouts;
    }

    public int getTotalRepetitions() {
        int total = 0;
        for (WorkoutDate item : workouts)
            total = total + item.getTotalRepetitions();
        return total;
    }

    public int numberOfGroups() {
        return monthGroups.size();
    }

    public int numberOfItemsInGroup(int group) {
        return workoutsByGroup.get(monthGroups.get(group)).size();
    }

    public void restoreFromBackup(BackupInfo backupInfo) {
        workouts.clear();

        // load also indexes the backup's entries into the month groups.
        workouts = load(backupInfo.getPath());
    }

    public void save() {
        save(filePath);
    }

    public void save(String filePath) {
        try {
            // Sorts in place before writing, so saved files list entries newest first.
            Collections.sort(workouts);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String info = gson.toJson(workouts);
            // MODE_PRIVATE replaces any earlier file content, and write errors are only logged.
            try (FileOutputStream fos = this.context.openFileOutput(filePath, Context.MODE_PRIVATE)) {
                fos.write(info.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public WorkoutSummary toWorkoutSummary() {
        // The current day and level come from the stored config. The first-insert time comes from
        // the oldest entry, or from a fixed fallback when the log is empty.
        if (context == null) return null;

        ConfigFileManager configFileManager = ConfigFileManager_.getInstance_(context);
        WorkoutSummary workoutSummary = new WorkoutSummary();
        workoutSummary.setCurrentDay(configFileManager.getConfigFile().getCurrentDay());
        workoutSummary.setLevel(configFileManager.getConfigFile().getCurrentLevelId());
        workoutSummary.setRecord(getBestScore());
        workoutSummary.setTotal(getTotalRepetitions());
        workoutSummary.setFirstInsert(workouts.size() > 0
                ? Consts.DATABASE_DATE_FORMAT.format(workouts.get(workouts.size() - 1).getDate())
                : "1970-01-01 12:00:00");
        return workoutSummary;
    }
}
