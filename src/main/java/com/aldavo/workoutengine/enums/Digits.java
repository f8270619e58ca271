/*
 * Maps digit values, plus -1 for DIGIT_NULL, to drawable ids, with reverse lookup by value.
 */
package com.aldavo.workoutengine.enums;

import com.aldavo.workoutengine.R;

public enum Digits {

    DIGIT_NULL(-1, R.drawable.digit),
    DIGIT_0(0, R.drawable.digit0),
    DIGIT_1(1, R.drawable.digit1),
    DIGIT_2(2, R.drawable.digit2),
    DIGIT_3(3, R.drawable.digit3),
    DIGIT_4(4, R.drawable.digit4),
    DIGIT_5(5, R.drawable.digit5),
    DIGIT_6(6, R.drawable.digit6),
    DIGIT_7(7, R.drawable.digit7),
    DIGIT_8(8, R.drawable.digit8),
    DIGIT_9(9, R.drawable.digit9);

    final int drawingId;
    final int number;

    Digits(int number, int drawingId) {
        this.number = number;
        this.drawingId = drawingId;
        // An enum constructor may not read the enum's own static fields, so the map lives in
        // another class; each constant registers itself.
        DigitsBootstrapSingleton.lookup.put(number, this);
    }

    /**
     * Returns null for values outside -1 to 9.
     */
    public static Digits getByValue(int value) {
        return DigitsBootstrapSingleton.lookup.get(value);
    }

    public int getDrawingId() {
        return drawingId;
    }

    public int getNumber() {
        return number;
    }

}
