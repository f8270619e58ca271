/*
 * TextView that acts as a RepetitionValueListener and shows each reported repetition count as its
 * decimal text.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldavo.workoutengine.interfaces.RepetitionValueListener;

public class RepetitionTextView extends AppCompatTextView  implements RepetitionValueListener {

    public RepetitionTextView(Context context){
        super(context);
    }

    public RepetitionTextView(Context context, AttributeSet ats){
        super(context, ats);
    }

    @Override
    public void valueChanged(int reps) {
        // No formatting or bounds: 12 shows as "12" and a negative count keeps its minus sign.
        setText(String.valueOf(reps));
    }
}
