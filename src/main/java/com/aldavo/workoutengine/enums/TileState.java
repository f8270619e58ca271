/*
 * Declares three tile states: WAITING, ACTIVE and DONE, with no data.
 */
package com.aldavo.workoutengine.enums;

public enum TileState {
    WAITING, ACTIVE, DONE
}
