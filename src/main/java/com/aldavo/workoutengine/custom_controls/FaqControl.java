/*
 * Displays one Faq entry: its question and its answer. If the entry carries a click action, it
 * also shows a button with the entry's own label that runs that action.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.model.Faq;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_faq")
public class FaqControl extends LinearLayout
{
    public FaqControl(Context context) {
        super(context);
    }

    public FaqControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    TextView txtQuestion;

    @ViewById
    TextView txtAnswer;

    @ViewById
    Button btnMoreInfo;

    /**
     * The else branch hides the button again, so a second bind with an entry that has no action
     * does not leave the previous entry's button visible.
     */
    public void bind(Faq faq){
        txtQuestion.setText(faq.getQuestion());
        txtAnswer.setText(faq.getAnswer());
        if (faq.getClick() != null) {
            btnMoreInfo.setVisibility(View.VISIBLE);
            btnMoreInfo.setText(faq.getButtonText());
            // Reads getClick() again at tap time instead of keeping the value from the null check.
            btnMoreInfo.setOnClickListener(v -> {
                faq.getClick().onClick();
            });
        }
        else {
            btnMoreInfo.setVisibility(View.GONE);
        }
    }
}
