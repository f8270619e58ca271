/*
 * Plots one month of workout data on a LineChart. A white line shows workout repetitions per day,
 * and ringed circles show the best test value per day. After the chart view is bound, setupViews
 * styles the data sets through initMPchart and then the axes through renderData. Later, setData
 * stores a MonthGrouper and updateData rebuilds the entries and the left-axis range from it.
 * setData must come after setupViews, because updateData needs chart and leftAxis to be set.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.model.DayGrouper;
import com.aldavo.workoutengine.model.MonthGrouper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_chart_painter")
public class ChartPrinterView extends LinearLayout {
    @ViewById
    LineChart chart;

    /**
     * Entry lists handed to the two data sets in initMPchart, then cleared and refilled by
     * updateData. In each entry, x is the day of the month and y is the count.
     */
    ArrayList<Entry> workoutEntries = new ArrayList<>();
    ArrayList<Entry> testEntries = new ArrayList<>();
    LineDataSet workoutDataSet;
    LineDataSet testDataSet;
    Calendar calendar = Calendar.getInstance();
    YAxis leftAxis;
    MonthGrouper monthGrouper;

    public ChartPrinterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds or reuses the two data sets and installs them in a new LineData. When the chart has
     * no data yet, each set is created around its entry list and styled. The workout set becomes a
     * white line of width 2 with solid circles, no values and no highlight lines. The test set
     * gets a transparent line of width 0, so only its radius-7 white circles with a radius-5
     * primary-dark hole show.
     */
    private void initMPchart(){
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setExtraOffsets(20f,0,0,0);
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            workoutDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            workoutDataSet.setValues(workoutEntries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        else {
            workoutDataSet = new LineDataSet(workoutEntries, "Workouts Done");

            workoutDataSet.setDrawIcons(false);

            workoutDataSet.setColor(getResources().getColor(R.color.white));
            workoutDataSet.setCircleColor(getResources().getColor(R.color.white));
            workoutDataSet.setLineWidth(2f);
            workoutDataSet.setCircleRadius(4f);
            workoutDataSet.setDrawCircleHole(false);
            workoutDataSet.setValueTextSize(9f);
            workoutDataSet.setDrawValues(false);
            workoutDataSet.setFormLineWidth(1f);
            workoutDataSet.setFormSize(16f);
            workoutDataSet.setDrawHorizontalHighlightIndicator(false);
            workoutDataSet.setDrawVerticalHighlightIndicator(false);
            workoutDataSet.setDrawFilled(false);
        }
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            testDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            testDataSet.setValues(testEntries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        else {
            testDataSet = new LineDataSet(testEntries, "Test Done");

            testDataSet.setDrawIcons(false);
            testDataSet.setHighlightEnabled(false);
            testDataSet.setColor(getResources().getColor(R.color.transparent));
            testDataSet.setCircleColor(getResources().getColor(R.color.white));
            testDataSet.setLineWidth(0f);
            testDataSet.setCircleRadius(7f);
            testDataSet.setDrawCircleHole(true);
            testDataSet.setCircleColorHole(getResources().getColor(R.color.colorPrimaryDark));
            testDataSet.setCircleHoleRadius(5);
            testDataSet.setDrawValues(false);
            testDataSet.setFormLineWidth(1f);
            testDataSet.setDrawFilled(false);
        }


        // The test set is added before the workout set, so it sits at index 0 of the new LineData.
        dataSets.add(testDataSet);
        dataSets.add(workoutDataSet);

        LineData data = new LineData(dataSets);
        chart.setData(data);
        // These offsets replace the 20, 0, 0, 0 set at the start of the method.
        chart.setExtraOffsets(10,10,0,10);
    }

    /**
     * Rebuilds both series from monthGrouper, which must already be set, visiting days in
     * ascending order. A day adds a workout entry only when its repetition count is above zero,
     * and that entry carries the DayGrouper as its data. A day adds a test entry only when its
     * best test value is above zero, with no data attached. A day with neither value leaves a gap
     * in that series.
     */
    private void updateData(){
        workoutEntries.clear();
        testEntries.clear();

        DayGrouper dayGrouper;
        int minReps = monthGrouper.getMinRepsInMonth();
        int maxReps = monthGrouper.getMaxRepsInMonth();
        List<DayGrouper> daysAscending = monthGrouper.getDaysAscending();

        for(int i = 0; i < daysAscending.size(); i++){
            dayGrouper = daysAscending.get(i);
            if(dayGrouper.getWorkoutRepetitionsNumber() > 0){
                workoutEntries.add(new Entry(dayGrouper.getDayInMonth(),
                        dayGrouper.getWorkoutRepetitionsNumber(), dayGrouper));
            }

            int testBestValue = dayGrouper.getTestBestValue();
            if(testBestValue > 0){
                testEntries.add(new Entry(dayGrouper.getDayInMonth(),
                        (testBestValue), null));
            }
        }

        calendar.setTime(new Date());

        // Widens the axis range by 10 percent each way and truncates to int. A max of 20 and a min
        // of 10 become 22 and 9, while a max of 7 gives 7.7, which becomes 7. A negative minimum
        // is clamped to 0.
        maxReps = (int) (maxReps * 1.1);
        minReps = (int) (minReps * 0.9);
        minReps = minReps >= 0? minReps : 0;
        leftAxis.setAxisMaximum(maxReps);
        leftAxis.setAxisMinimum(minReps);

        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @AfterViews
    void setupViews(){
        initMPchart();
        renderData();
    }

    /**
     * Styles both axes and hides the right axis. The x axis sits at the bottom with a fixed range
     * of 1 to 31, which covers any month. The left axis gets its grid and line styling here and is
     * stored in leftAxis, so updateData can set its bounds.
     */
    public void renderData(){
        LimitLine upperLimit = new LimitLine(10f, "Index 10");
        upperLimit.setTextColor(Color.WHITE);
        upperLimit.setLineWidth(4f);
        upperLimit.enableDashedLine(10f, 10f, 0f);
        upperLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        upperLimit.setTextSize(10f);

        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.WHITE);
        x.enableGridDashedLine(10f, 10f, 0f);
        x.setGridColor(getResources().getColor(R.color.white));
        x.setAxisMaximum(31);
        x.setAxisMinimum(1);
        x.setDrawLimitLinesBehindData(false);
        x.setAxisLineColor(getResources().getColor(R.color.white));
        x.setAxisLineWidth(3f);
        x.setTextColor(getResources().getColor(R.color.white));
        x.setTextSize(15f);

        leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(getResources().getColor(R.color.white));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.white));
        leftAxis.setAxisLineWidth(3f);
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.setTextSize(15f);

        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Stores the grouper and redraws at once. Passing null fails inside updateData at its first
     * read of the grouper.
     */
    public void setData(MonthGrouper monthGrouper){
        this.monthGrouper = monthGrouper;
        updateData();
    }
}
