/*
 * A row with a title and a description, filled in by the caller through the two setters. The
 * setters write straight to the bound views, so they work only after the layout has been inflated,
 * for example on an instance returned by build.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "row_view_option_item")
public class OptionItemView extends LinearLayout {

    @ViewById
    TextView titleView;

    @ViewById
    TextView descriptionView;

    public OptionItemView(Context context) {
        super(context);
    }

    public OptionItemView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.descriptionView.setText(description);
    }


    public void setTitleText(String title) {
        this.titleView.setText(title);
    }
}
