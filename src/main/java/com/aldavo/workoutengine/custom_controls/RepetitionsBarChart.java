/*
 * Custom view that draws one white bar for each set count of the bound workout, scaled so that the
 * largest set fills the full view height. The chart draws nothing when no workout is set, when it
 * has no sets, or when every set is zero.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.model.Workout;

import java.util.Collections;
import java.util.List;

public class RepetitionsBarChart  extends View {

    private Paint paintBar;
    /**
     * Size and paint are captured on the first draw only; later draws reuse those width and height
     * values.
     */
    private boolean isInitialized = false;
    private int height = 0;
    private int width = 0;
    Workout workout;

    public RepetitionsBarChart(Context context){
        super(context);
    }

    public RepetitionsBarChart(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void initialize(){
        height = getHeight();
        width = getWidth();

        paintBar = new Paint();
        paintBar.setColor(getContext().getResources().getColor(R.color.white));
        paintBar.setStyle(Paint.Style.FILL);

        isInitialized = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(!isInitialized) initialize();
        if(workout == null || workout.getSets().isEmpty()) return;
        canvas.drawColor(Color.TRANSPARENT);
        List<Integer> sets = workout.getSets();
        int min = Collections.min(sets);
        int max = Collections.max(sets);
        // All sets at zero leave no bar to draw.
        if(max == 0) return;
        // Integer division happens before the float conversion: a width of 100 with 3 sets gives
        // 33, not 33.33.
        float cellWidth = width / sets.size();
        for (int i = 0; i < sets.size(); i++) {
            // Integer arithmetic: with height 200, a set of 7 and a max of 10, the bar is 200*7/10
            // = 140 pixels tall.
            float barHeight = height * sets.get(i) / max;
            float thisCell = cellWidth * i;
            // Each bar spans the left half of its cell and rises from the bottom edge, leaving the
            // right half as a gap.
            RectF rect = new RectF(thisCell,
                    height - barHeight,
                    thisCell + cellWidth / 2,
                    height);
            canvas.drawRect(rect, paintBar);
        }
    }

    public void setWorkout(Workout workout){
        this.workout = workout;
        // Schedules a redraw so the new workout appears on the next onDraw.
        this.invalidate();
    }
}
