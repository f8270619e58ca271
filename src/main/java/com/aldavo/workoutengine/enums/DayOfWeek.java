/*
 * Names the seven weekdays with short labels and derives per-day preference keys from each day's
 * name.
 */
package com.aldavo.workoutengine.enums;

public enum DayOfWeek {

    MONDAY("MONDAY","Mon"),
    TUESDAY("TUESDAY", "Tue"),
    WEDNESDAY("WEDNESDAY", "Wed"),
    THURSDAY("THURSDAY", "Thu"),
    FRIDAY("FRIDAY", "Fri"),
    SATURDAY("SATURDAY", "Sat"),
    SUNDAY("SUNDAY", "Sun");

    String name;
    String shortName;

    DayOfWeek(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    /**
     * For MONDAY the keys are "pref_day_week_MONDAY_is_enabled" and "pref_day_week_MONDAY_time".
     */
    private String getPropertyName() {
        return "pref_day_week_" + name;
    }

    public String getName() {
        return name;
    }

    public String getPreferenceKeyIsEnabled() {
        return getPropertyName() + "_is_enabled";
    }

    public String getPreferenceKeyTime() {
        return getPropertyName() + "_time";
    }

    public String getShortName() {
        return shortName;
    }
}
