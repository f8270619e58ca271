/*
 * Converts between density-independent pixels and physical pixels using the system display
 * density, truncating toward zero. For example, at density 2.0, dpToPx(15) gives 30 and pxToDp(31)
 * gives 15. Runs as one shared bean with an injected context.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class MetricConverter {
    @RootContext
    Context context;

    public int dpToPx(int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    public int pxToDp(int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / metrics.density);
    }
}
