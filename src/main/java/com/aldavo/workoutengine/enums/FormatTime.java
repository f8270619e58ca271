/*
 * Offers 24-hour and 12-hour time layouts, each with display name, pattern and sample, formatting
 * through one SimpleDateFormat per constant.
 */
package com.aldavo.workoutengine.enums;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum FormatTime {

    CLOCK_24H("24 hour clock", "HH:mm", "18:34"),
    CLOCK_12H("12 hour clock", "h:mm a", "6:34 PM");

    SimpleDateFormat simpleDateFormat;
    private final String name;
    private final String pattern;
    private final String example;

    FormatTime(String name, String pattern, String example) {
        this.name = name;
        this.pattern = pattern;
        this.example = example;
        this.simpleDateFormat = new SimpleDateFormat(pattern);
        // Keyed by display name: getByName("24 hour clock") gives CLOCK_24H, unknown strings null.
        FormatTimeBootstrapSingleton.lookup.put(name, this);
    }

    public static FormatTime getByName(String name) {
        return FormatTimeBootstrapSingleton.lookup.get(name);
    }

    /**
     * With "h:mm a", 18:34 becomes "6:34 PM"; marker text follows the default locale at
     * construction.
     */
    public String format(Date date) {
        return this.simpleDateFormat.format(date);
    }

    public String getExample() {
        return example;
    }

    public String getName() {
        return name;
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
