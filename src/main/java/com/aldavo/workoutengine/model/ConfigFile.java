/*
 * Serializable progress record holding the current level id and the zero-based day within it,
 * starting at level 1, day 0.
 */
package com.aldavo.workoutengine.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ConfigFile implements Serializable{

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    int currentLevelId = 1;

    int currentDay = 0;

    public ConfigFile() {
    }

    @Override
    public String toString() {
        // The day is shown one-based, so currentDay 0 prints as "Day 1".
        return String.format("Level: %d    Day %d", currentLevelId, currentDay+1);
    }
}
