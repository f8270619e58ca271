/*
 * Shows a number as three digit images, from hundreds to units, with leading zeros left blank.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.enums.Digits;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_digital_counter")
public class DigitalCounterView extends LinearLayout
{
    @ViewById
    AppCompatImageView digit0;

    @ViewById
    AppCompatImageView digit1;

    @ViewById
    AppCompatImageView digit2;


    public DigitalCounterView(Context context) {
        super(context);
    }

    public DigitalCounterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupImage(AppCompatImageView imageView, int drawableId){
        imageView.setImageResource(drawableId);
    }

    /**
     * Splits number into hundreds, tens and units and maps each through Digits to a drawable. For
     * 7 the parts are 0, 0, 7, so the first two show DIGIT_NULL. For 105 they are 1, 0, 5, and the
     * middle zero stays because the hundreds are not zero.
     */
    public void setDigits(int number){
        int digits0 = (number / 100);
        int digits1 = (number % 100) / 10;
        int digits2 = (number % 10);

        int res0 = Digits.getByValue(digits0).getDrawingId();
        int res1 = Digits.getByValue(digits1).getDrawingId();
        int res2 = Digits.getByValue(digits2).getDrawingId();

        // Blank out leading zeros
        if (digits0 == 0){
            res0 = Digits.DIGIT_NULL.getDrawingId();
            // Nested so a tens zero is blanked only when the hundreds digit is blank too.
            if (digits1 == 0){
                res1 = Digits.DIGIT_NULL.getDrawingId();
            }
        }


        setupImage(digit0, res0);
        setupImage(digit1, res1);
        setupImage(digit2, res2);
    }
}
