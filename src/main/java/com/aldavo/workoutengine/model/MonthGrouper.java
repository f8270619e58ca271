/*
 * Collects the workouts of one calendar month into per-day groups and reports the month's
 * repetition extremes and display names. Workouts dated in another month are ignored. Each day of
 * the month gets one DayGrouper, created on first use and kept in insertion order. Equality and
 * hashing rest only on year and month, so instances built separately for the same month act as the
 * same map key.
 */
package com.aldavo.workoutengine.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthGrouper {
    List<DayGrouper> days = new ArrayList<>();
    Map<Integer, DayGrouper> dayGroupersByDay = new HashMap<>();

    int year;
    /**
     * Zero-based as in Calendar.MONTH, so 0 is January; it indexes the name arrays directly.
     */
    int month;

    public MonthGrouper(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public MonthGrouper(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
    }


    static String fullMonthName(int month) {
        String[] monthNames = new String[]{
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
        };
        return monthNames[month];
    }

    static String shortMonthName(int month) {
        String[] monthNames = new String[]{
                "Jan",
                "Feb",
                "Mar",
                "Apr",
                "May",
                "Jun",
                "Jul",
                "Aug",
                "Sep",
                "Oct",
                "Nov",
                "Dec"
        };
        return monthNames[month];
    }

    public static int grouperId(int year, int month) {
        // Encodes year and month as one int: month 11 of year Y gives Y*100+11, so ids order by
        // year and then by month.
        return year*100+month;
    }

    public void addWorkout(WorkoutDate workout) {
        Calendar c = Calendar.getInstance();
        c.setTime(workout.getDate());

        int workoutYear = c.get(Calendar.YEAR);
        int workoutMonth = c.get(Calendar.MONTH);
        if (year!=workoutYear || month!=workoutMonth) return;

        int dayInMonth = c.get(Calendar.DAY_OF_MONTH);
        if (!dayGroupersByDay.containsKey(dayInMonth)) {
            DayGrouper dayGrouper = new DayGrouper();
            dayGrouper.setDayInMonth(dayInMonth);
            days.add(dayGrouper);
            dayGroupersByDay.put(dayInMonth, dayGrouper);
        }
        dayGroupersByDay.get(dayInMonth).addWorkout(workout);
    }

    public boolean equals(Object o) {
        MonthGrouper g = (MonthGrouper)o;
        if (g == null) return false;
        // The same hash means the same year and month, because grouperId is distinct for months 0
        // to 11.
        return hashCode() == g.hashCode();
    }

    public List<DayGrouper> getDays() {
        return days;
    }

    public List<DayGrouper> getDaysAscending() {
        // Sorts a copy, so the insertion order of days is left unchanged.
        List<DayGrouper> newDays = new ArrayList<>(days);
        Collections.sort(newDays, (o1, o2) -> o1.getDayInMonth() > o2.getDayInMonth() ? 1 : -1);
        return newDays;
    }

    public int getMaxRepsInMonth() {
        // An empty month reports 10 as its maximum, while getMinRepsInMonth reports 0.
        if (days.size()==0) return 10;
        int maxRepsInMonth = days.get(0).getRepetitionsNumber();
        for (int i=1; i<days.size(); i++) {
            int repsNumber = days.get(i).getRepetitionsNumber();
            if (maxRepsInMonth < repsNumber)
                maxRepsInMonth = repsNumber;
        }
        return maxRepsInMonth;
    }

    public int getMinRepsInMonth() {
        if (days.size()==0) return 0;
        int minRepsInMonth = days.get(0).getRepetitionsNumber();
        for (int i=1; i<days.size(); i++) {
            int repsNumber = days.get(i).getRepetitionsNumber();
            if (minRepsInMonth > repsNumber)
                minRepsInMonth = repsNumber;
        }
        return minRepsInMonth;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int hashCode() {
        return grouperId(year, month);

    }

    public String monthName() {
        return fullMonthName(month);
    }

    public String monthNameShort() {
        return shortMonthName(month);
    }

    public String toString() {
        // Gives the full month name followed by the year.
        return String.format("%s %d", fullMonthName(month), year);
    }

}
