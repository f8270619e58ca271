/*
 * LinearLayout whose annotation names the row_view_schedule layout; ScheduleRowView_ inflates that
 * layout and then calls setUpViews.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(resName = "row_view_schedule")
public class ScheduleRowView extends LinearLayout {


    public ScheduleRowView(Context context){
        super(context);
    }

    public ScheduleRowView(Context context, @Nullable AttributeSet attributeSet){
        super(context, attributeSet);
    }

    /**
     * Called by ScheduleRowView_.onViewChanged after inflation; the body is empty, so it currently
     * does nothing.
     */
    @AfterViews
    void setUpViews(){

    }
}
