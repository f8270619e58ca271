/*
 * Declares four serializable workout modes: WARM_UP, WORK, WORK_MAX and REST.
 */
package com.aldavo.workoutengine.enums;

import java.io.Serializable;

public enum WorkoutMode implements Serializable {
    WARM_UP, WORK, WORK_MAX, REST
}
