package com.aldavo.workoutengine;

import java.text.SimpleDateFormat;

/**
 * Date formats shared by storage, the database and backup file names.
 */
public class Consts {
    /**
     * Second precision on a 24-hour clock; with fixed-width fields, the text sorts in time order.
     */
    public static final SimpleDateFormat DATABASE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Date only, without a time of day.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * No colons or spaces, so the text can be part of a file name.
     */
    public static final SimpleDateFormat BACKUP_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
}
