package com.aldavo.workoutengine.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
/**
 * It is related with workout

 1:M

 Day

 * It holds list of workout performed in the day

 */
public class DailySchedule implements Serializable {
    List<Workout> items;
    Date date;
}
