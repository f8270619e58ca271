// Stand-in for MPAndroidChart's line chart: draws each data set's entries as points joined by lines within the axes' ranges.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Touch scaling, pinch zoom and double-tap zoom are ignored here because this stub handles no
     * touch input, whereas MPAndroidChart applies these settings to its gestures.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Offsets in dp around the plotted area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * x runs from the x axis' minimum to its maximum, y from the left axis' minimum (bottom) to
     * its maximum (top); line and circle sizes are in dp.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + extraOffsets[0] * density;
        float top = getPaddingTop() + extraOffsets[1] * density;
        float width = getWidth() - getPaddingRight() - extraOffsets[2] * density - left;
        float height = getHeight() - getPaddingBottom() - extraOffsets[3] * density - top;
        // Axis ranges are used only as set, and an unset axis keeps 0 at both ends, unlike
        // MPAndroidChart, which derives the range from the data.
        float xScale = width / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        float yScale = height / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());

        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                xs[i] = left + (entries.get(i).getX() - xAxis.getAxisMinimum()) * xScale;
                ys[i] = top + height - (entries.get(i).getY() - axisLeft.getAxisMinimum()) * yScale;
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            for (int i = 1; i < xs.length; i++) {
                canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
            }
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < xs.length; i++) {
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * density, paint);
            }
        }
    }
}
