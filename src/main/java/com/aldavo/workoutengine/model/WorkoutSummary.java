/*
 * Keeps a running workout total, the current level and day, a record, and the time of the first
 * insert as a database-formatted string. From these it derives a whole-number average per day
 * since that first insert.
 */
package com.aldavo.workoutengine.model;

import com.aldavo.workoutengine.Consts;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import lombok.Data;

@Data
public class WorkoutSummary implements Serializable {

    int total;
    String firstInsert;
    int level;
    int currentDay;
    int record;

    /**
     * Defaults: zero total, level 1, day 0 (the first, as days are zero-based), no record, first
     * insert at 1970-01-01 12:00:00.
     */
    public WorkoutSummary() {
        this(0, "1970-01-01 12:00:00", 1, 0, 0);
    }

    public WorkoutSummary(int total, String firstInsert, int level, int currentDay, int record) {
        this.total = total;
        this.firstInsert = firstInsert;
        this.level = level;
        this.currentDay = currentDay;
        this.record = record;
    }

    /**
     * Parses the stored string with the shared database date format and throws ParseException if
     * the text does not match it.
     */
    public Date firstInsertDate() throws ParseException {
        return Consts.DATABASE_DATE_FORMAT.parse(firstInsert);
    }

    public void updateFirstDate(Date date) {
        firstInsert = Consts.DATABASE_DATE_FORMAT.format(date);
    }

    /**
     * Divides the total by the whole days elapsed since the first insert. For example, a total of
     * 30 with a first insert 10.5 days ago gives 10 days after truncation, so the average is 3.
     */
    public int calculateAverage() {
        if (total == 0)
            return 0;

        try {
            Date currentDate = new Date();
            Date firstDate = firstInsertDate();

            long diff = currentDate.getTime() - firstDate.getTime();

            long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            // Treats less than one elapsed day, or a first insert later than now, as one day,
            // which keeps the division from being by zero.
            if (diffDays <= 0)
                diffDays = 1;

            // Integer division truncates, so a total of 5 over 2 days gives 2.
            return (int) (total / diffDays);

        } catch (ParseException e) {
            // If the stored date cannot be parsed, the method falls through and returns 0.
            e.printStackTrace();
        }

        return 0;
    }

    public void incTotal(int value) {
        total += value;
    }
}
