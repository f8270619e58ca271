/*
 * Declares an empty public class that holds no members.
 */
package com.aldavo.workoutengine.utils;

public class SettingKeys {

}
