/*
 * Button that carries a grid position set at construction and read back through getRow and
 * getColumn. Only the three-argument constructor assigns the position.
 */
package com.aldavo.workoutengine.custom_controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;

public class TileButton extends AppCompatButton {

    /**
     * Assigned by the row and column constructor; 0 for the others.
     */
    int row;
    /**
     * Same rule as row: it stays at 0 unless the three-argument constructor is used.
     */
    int column;

    public TileButton(Context context) {
        super(context);
    }

    public TileButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public TileButton(Context context, int r, int c) {
        super(context);
        row = r;
        column = c;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public void setNext(TileButton t) {

    }

    public void updateText(int number) {

    }
}
