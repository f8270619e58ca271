/*
 * Empty class marked deprecated, with no members or behavior.
 */
package com.aldavo.workoutengine.activities;

@Deprecated
public class ProgressActivity{
}
