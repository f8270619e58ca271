// Stand-in for MPAndroidChart's highlight: where on the chart the chosen entry is drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float xPx;
    private final float yPx;

    public Highlight(float xPx, float yPx) {
        this.xPx = xPx;
        this.yPx = yPx;
    }

    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }
}
