/*
 * Holds the display-name-to-FormatDate map filled by the FormatDate constructor.
 */
package com.aldavo.workoutengine.enums;

import java.util.HashMap;
import java.util.Map;

final class FormatDateBootstrapSingleton {

    public static Map<String, FormatDate> lookup = new HashMap<>();
}
