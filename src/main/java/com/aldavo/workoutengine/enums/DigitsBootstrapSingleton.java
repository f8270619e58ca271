/*
 * Holds the value-to-Digits map each Digits constant fills while constructed.
 */
package com.aldavo.workoutengine.enums;

import java.util.HashMap;
import java.util.Map;

final class DigitsBootstrapSingleton {

    public static Map<Integer, Digits> lookup = new HashMap<>();
}
