/*
 * Reports whether a package is installed: getPackageInfo either returns, giving true, or throws
 * NameNotFoundException, which maps to false.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class WorkoutPackageManager {

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
