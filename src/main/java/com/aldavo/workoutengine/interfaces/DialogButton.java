/*
 * Single no-argument callback run when a dialog button is clicked.
 */
package com.aldavo.workoutengine.interfaces;

public interface DialogButton{
    void onClick();
}
