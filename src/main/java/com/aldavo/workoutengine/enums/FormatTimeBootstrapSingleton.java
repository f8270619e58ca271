/*
 * Holds the display-name-to-FormatTime map filled by the FormatTime constructor.
 */
package com.aldavo.workoutengine.enums;

import java.util.HashMap;
import java.util.Map;

final class FormatTimeBootstrapSingleton {

    public static Map<String, FormatTime> lookup = new HashMap<>();
}
