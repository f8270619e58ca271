/*
 * Mutable pair of an integer value and the drawable resource id used to draw it; DigitCollection
 * builds one for each key from -1 through 9.
 */
package com.aldavo.workoutengine.model;

import lombok.Data;

@Data
public class Digit {

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    int value;
    int drawableId;

    public Digit(int value, int drawableId) {
        this.value = value;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
