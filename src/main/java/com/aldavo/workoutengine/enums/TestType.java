/*
 * Declares two serializable test kinds: FREE_TEST and WORKOUT_PLAN_END.
 */
package com.aldavo.workoutengine.enums;

import java.io.Serializable;

public enum TestType implements Serializable {
    FREE_TEST, WORKOUT_PLAN_END
}
