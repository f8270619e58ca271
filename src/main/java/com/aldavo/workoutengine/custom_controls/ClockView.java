/*
 * Draws a ring of maxCounts bars around the view's centre. The last counter bars glow, while the
 * rest use a flat, fainter paint. initClock builds the geometry and paints once, on the first
 * onDraw, from the view's size at that moment. Each later onDraw resolves the three colours again
 * and redraws every bar. Callers set maxCounts first and then update counter; each setCounter
 * triggers a redraw.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.aldavo.workoutengine.R;

public class ClockView extends View {
    private int height, width = 0;
    private int padding = 0;
    private int fontSize = 0;
    private int numeralSpacing = 0;
    private int handTruncation, hourHandTruncation = 0;
    private int radius = 0;
    private Paint paint;
    private Rect rect = new Rect();
    private boolean isInit;
    private int beginSmallBar = 0;
    private int beginBigBar = 0;
    private int smallBarSize = 0;
    private int bigBarSize = 0;

    private int counter = 0;
    private int maxCounts = 0;

    /**
     * These hold colour resource ids, not colour values. They are resolved through the context's
     * resources in initClock and onDraw.
     */
    int handColor;
    int blurColor;
    int tickColor;

    private static final int ANIMATION_TIME = 200;
    private static final int DELAY_MILLISECONDS = 50;
    private static final int SECOND_IN_MILLISECONDS = 1000;

    public ClockView(Context context) {
        super(context);
    }

    private Paint paintSimple;
    private Paint paintBlur;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray style = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClockView, 0, 0);
        try {
            handColor = R.color.white;
            blurColor = R.color.half_white;
            tickColor = R.color.quarter_white;
        } finally {
            style.recycle();
        }
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lights the bars from index maxCounts - counter to the end. With maxCounts 12 and counter 3,
     * bars 9, 10 and 11 glow, at the 9, 10 and 11 o'clock positions. A counter of 0 lights no
     * bars, and a counter at or above maxCounts lights them all. With maxCounts 0, nothing is
     * drawn.
     */
    private void drawBars(Canvas canvas){
        int firstLitBar = maxCounts - counter;
        for(int i = 0; i < maxCounts; i++){
            if(i >= firstLitBar){
                drawFullBar(canvas, i);
            }
            else{
                drawPlainBar(canvas,i);
            }

        }
    }

    /**
     * Builds the bar as a closed quadrilateral between radius beginBigBar and radius beginBigBar +
     * bigBarSize. It runs from the tick's start angle to its half-step end angle. For maxCounts 12
     * the step is 30 degrees, so tick 3 spans 0 to 15 degrees. That bar starts at 3 o'clock and
     * runs clockwise, because screen y grows downward.
     */
    private void drawFullBar(Canvas canvas, int tick){
        // Each tick spans pi / (maxCounts / 2) radians starting from 12 o'clock, and each bar
        // covers half of that step; an odd maxCounts keeps its half.
        double ticksPerHalfTurn = this.maxCounts / 2.0;
        double fromAngleStart = (tick*Math.PI)/ticksPerHalfTurn - Math.PI/2;
        double fromAngleEnd = ((tick+0.5f)*Math.PI)/ticksPerHalfTurn - Math.PI/2;
        // x is centred on width/2 and y on height/2.
        float x1 = (float)(width/2 + Math.cos(fromAngleStart)*beginBigBar);
        float y1 = (float)(height/2 + Math.sin(fromAngleStart)*beginBigBar);
        float x2 = (float)(width/2 + Math.cos(fromAngleStart)*(beginBigBar+bigBarSize));
        float y2 = (float)(height/2 + Math.sin(fromAngleStart)*(beginBigBar+bigBarSize));
        float x3 = (float)(width/2 + Math.cos(fromAngleEnd)*(beginBigBar+bigBarSize));
        float y3 = (float)(height/2 + Math.sin(fromAngleEnd)*(beginBigBar+bigBarSize));
        float x4 = (float)(width/2 + Math.cos(fromAngleEnd)*beginBigBar);
        float y4 = (float)(height/2 + Math.sin(fromAngleEnd)*beginBigBar);
        Path path = new Path();
        path.moveTo(x1,y1);
        path.lineTo(x2,y2);
        path.lineTo(x3,y3);
        path.lineTo(x4,y4);
        path.lineTo(x1,y1);

        drawGlowingPath(canvas,path);
    }

    /**
     * Draws the blurred copy first and the solid fill on top of it. With an OUTER blur, the glow
     * shows only outside the bar's edge.
     */
    private void drawGlowingPath(Canvas canvas, Path path){
        canvas.drawPath(path, paintBlur);
        canvas.drawPath(path, paintSimple);
    }

    /**
     * Draws the same quadrilateral as drawFullBar, once, with the flat tick paint and no glow.
     */
    private void drawPlainBar(Canvas canvas, int tick){
        double ticksPerHalfTurn = this.maxCounts / 2.0;
        double fromAngleStart = (tick*Math.PI)/ticksPerHalfTurn - Math.PI/2;
        double fromAngleEnd = ((tick+0.5f)*Math.PI)/ticksPerHalfTurn - Math.PI/2;
        float x1 = (float)(width/2 + Math.cos(fromAngleStart)*beginBigBar);
        float y1 = (float)(height/2 + Math.sin(fromAngleStart)*beginBigBar);
        float x2 = (float)(width/2 + Math.cos(fromAngleStart)*(beginBigBar+bigBarSize));
        float y2 = (float)(height/2 + Math.sin(fromAngleStart)*(beginBigBar+bigBarSize));
        float x3 = (float)(width/2 + Math.cos(fromAngleEnd)*(beginBigBar+bigBarSize));
        float y3 = (float)(height/2 + Math.sin(fromAngleEnd)*(beginBigBar+bigBarSize));
        float x4 = (float)(width/2 + Math.cos(fromAngleEnd)*beginBigBar);
        float y4 = (float)(height/2 + Math.sin(fromAngleEnd)*beginBigBar);
        Path path = new Path();
        path.moveTo(x1,y1);
        path.lineTo(x2,y2);
        path.lineTo(x3,y3);
        path.lineTo(x4,y4);
        path.lineTo(x1,y1);
        canvas.drawPath(path,paint);
    }

    /**
     * Derives the geometry from the smaller side, and integer division truncates each step. For a
     * smaller side of 600 pixels with numeralSpacing 0, padding is 50 and radius is 250. Bars then
     * start at 250 - 600/12 = 200 and extend 250/6 = 41 pixels, ending at 241.
     */
    private void initClock() {
        height = getHeight();
        width = getWidth();
        padding = numeralSpacing + 50;
        fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics());
        int min = Math.min(height, width);
        radius = min / 2 - padding;
        handTruncation = min / 20;
        hourHandTruncation = min / 7;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(getContext().getResources().getColor(tickColor));

        isInit = true;

        beginSmallBar = radius - min/13;
        beginBigBar = radius - min/12;
        smallBarSize = radius/15;
        bigBarSize = radius/6;

        paintSimple = new Paint();
        paintSimple.setAntiAlias(true);
        paintSimple.setDither(true);
        paintSimple.setColor(getContext().getResources().getColor(handColor));
        paintSimple.setStrokeWidth(2);
        paintSimple.setStyle(Paint.Style.FILL_AND_STROKE);

        paintBlur = new Paint();
        // paintBlur copies every setting of paintSimple, then overrides its colour, stroke width
        // and mask filter.
        paintBlur.set(paintSimple);
        paintBlur.setColor(getContext().getResources().getColor(blurColor));
        paintBlur.setStrokeWidth(5);
        paintBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInit) {
            initClock();
        }

        paint.setColor(getContext().getResources().getColor(tickColor));
        paintSimple.setColor(getContext().getResources().getColor(handColor));
        paintBlur.setColor(getContext().getResources().getColor(blurColor));
        canvas.drawColor(Color.TRANSPARENT);
        drawBars(canvas);
    }

    public void setCounter(int counter){
        this.counter = counter;
        invalidate();
    }

    /**
     * Does not invalidate, so a new count only shows at the next redraw. Calling it before
     * setCounter means that setCounter's redraw uses the new count.
     */
    public void setMaxCounts(int maxCounts){
        this.maxCounts = maxCounts;
    }
}
