/*
 * A button-like row showing an icon, a title and a subtitle taken from the WorkoutRateButton XML
 * attributes. The constructor reads the attributes into fields, and populateViews copies them into
 * the views once they exist, which WorkoutRateButton_ arranges after inflation.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_workout_rate_button)
public class WorkoutRateButton extends LinearLayout {
    @ViewById
    AppCompatImageView iconView;
    @ViewById
    TextView titleView;
    @ViewById
    TextView subtitleView;

    int iconRes;
    String titleText;
    String subtitleText;

    /**
     * Without attributes, iconRes stays 0 and both texts stay null.
     */
    public WorkoutRateButton(Context context) {
        super(context);
    }

    public WorkoutRateButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WorkoutRateButton,0,0);
        try{
            // A missing icon attribute falls back to workout_icon; a missing title or subtitle is
            // read as null.
            iconRes = styledAttributes.getResourceId(R.styleable.WorkoutRateButton_icon, R.drawable.workout_icon);
            titleText = styledAttributes.getString(R.styleable.WorkoutRateButton_title);
            subtitleText = styledAttributes.getString(R.styleable.WorkoutRateButton_subtitle);
        }
        finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws; it must
            // not be used after this.
            styledAttributes.recycle();
        }
    }

    @AfterViews
    void populateViews(){
        iconView.setImageResource(iconRes);
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
    }
}
