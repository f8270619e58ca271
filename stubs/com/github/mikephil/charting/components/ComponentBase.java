// Stand-in for MPAndroidChart's chart component: takes its styling values (the stand-in chart draws no component, so none is kept).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
