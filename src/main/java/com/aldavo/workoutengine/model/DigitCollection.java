/*
 * Singleton bean mapping the digits 0 to 9, plus -1 for the plain digit drawable, to Digit
 * objects. The map is created in an instance initializer and filled by populateDigits after
 * injection. Because of this, get returns null for any key outside -1..9, or before population has
 * run.
 */
package com.aldavo.workoutengine.model;

import com.aldavo.workoutengine.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class DigitCollection {
    Map<Integer,Digit>  digits;
    {
        this.digits = new HashMap<>();
    }

    /**
     * Runs once through the subclass's init_. Each key equals its Digit's value, so get(n) returns
     * the digit whose value is n.
     */
    @AfterInject
    void populateDigits(){
        digits.put(-1,new Digit(-1, R.drawable.digit));
        digits.put(0,new Digit(0, R.drawable.digit0));
        digits.put(1,new Digit(1, R.drawable.digit1));
        digits.put(2,new Digit(2, R.drawable.digit2));
        digits.put(3,new Digit(3, R.drawable.digit3));
        digits.put(4,new Digit(4, R.drawable.digit4));
        digits.put(5,new Digit(5, R.drawable.digit5));
        digits.put(6,new Digit(6, R.drawable.digit6));
        digits.put(7,new Digit(7, R.drawable.digit7));
        digits.put(8,new Digit(8, R.drawable.digit8));
        digits.put(9,new Digit(9, R.drawable.digit9));
    }

    public Digit get(int number){
        return digits.get(number);
    }
}
