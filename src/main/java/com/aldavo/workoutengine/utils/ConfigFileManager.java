/*
 * Reads the progress file once, when the singleton is injected, and keeps the parsed ConfigFile in
 * memory; setCurrentProgress updates that object and then rewrites the whole file as JSON. The
 * file name comes from the workout type resolved through R.integer.application_id.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.ConfigFile;
import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Keeps the current level and day as JSON in the workout type's config file.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ConfigFileManager {
    @RootContext
    Context context;

    private String fileName;
    private ConfigFile configFile;

    /**
     * A missing or empty file gives a fresh ConfigFile (level 1, day 0).
     */
    @AfterInject
    void initialize() {
        fileName = WorkoutType.getById(context.getResources().getInteger(R.integer.application_id)).getConfigFileName();
        String json = FileHelpers.readFromFile(context, fileName);
        configFile = json.isEmpty() ? new ConfigFile() : new Gson().fromJson(json, ConfigFile.class);
    }

    public ConfigFile getConfigFile() {
        // Returns the shared instance, so callers see updates from setCurrentProgress at once.
        return configFile;
    }

    public void setCurrentProgress(int level, int day) {
        configFile.setCurrentLevelId(level);
        configFile.setCurrentDay(day);
        try {
            // MODE_PRIVATE replaces the file's content rather than appending to it.
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(new Gson().toJson(configFile).getBytes());
            fos.close();
        } catch (IOException e) {
            // If the write fails, the in-memory progress has already been updated and stays so.
            e.printStackTrace();
        }
    }
}
