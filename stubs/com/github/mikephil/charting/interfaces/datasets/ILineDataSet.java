// Stand-in for MPAndroidChart's line data set interface: what the stand-in chart draws from.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getValues();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();
}
