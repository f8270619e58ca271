/*
 * Shows a month header row: a MonthGrouper's short month name in capitals and its year as text.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavo.workoutengine.model.MonthGrouper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "row_date_grouper")
public class DateGrouperRowView extends LinearLayout
{

    @ViewById
    TextView txtYear;

    @ViewById
    TextView txtMonth;


    public DateGrouperRowView(Context context) {
        super(context);
    }

    public DateGrouperRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes both text views directly, so call it only after the layout's views are bound; a short
     * name such as jan is shown as JAN.
     */
    public void bind(MonthGrouper monthGrouper, int pos){
        txtMonth.setText(monthGrouper.monthNameShort().toUpperCase());
        txtYear.setText(String.valueOf(monthGrouper.getYear()));
    }
}
