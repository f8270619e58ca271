// Stand-in for MPAndroidChart's highlight: the chosen entry's place on the chart (the stand-in chart highlights no entry, so none is made).
package com.github.mikephil.charting.highlight;

public class Highlight {

    public float getXPx() {
        return 0;
    }

    public float getYPx() {
        return 0;
    }
}
