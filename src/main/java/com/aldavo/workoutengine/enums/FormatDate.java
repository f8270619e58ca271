/*
 * Offers three date layouts, each with display name, SimpleDateFormat pattern and sample output,
 * formatting through one formatter built per constant.
 */
package com.aldavo.workoutengine.enums;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum FormatDate {

    DMY("DD-MM-YYYY", "dd-MM-yyyy", "23-05-2015"),
    YMD("YYYY-MM-DD", "yyyy-MM-dd", "2015-05-23"),
    MDY("MM/DD/YYYY", "MM/dd/yyyy", "05/23/2015");

    private final String name;
    private final String pattern;
    private final String example;
    private SimpleDateFormat simpleDateFormat;

    FormatDate(String name, String pattern, String example) {
        this.name = name;
        this.pattern = pattern;
        this.example = example;
        this.simpleDateFormat = new SimpleDateFormat(pattern);
        // Keyed by display name, so getByName("YYYY-MM-DD") gives YMD and unknown names give null;
        // toString returns that name, so getByName(x.toString()) finds x.
        FormatDateBootstrapSingleton.lookup.put(name, this);
    }
    public static FormatDate getByName(String name) {
        return FormatDateBootstrapSingleton.lookup.get(name);
    }

    public String format(Date date) {
        return simpleDateFormat.format(date);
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
