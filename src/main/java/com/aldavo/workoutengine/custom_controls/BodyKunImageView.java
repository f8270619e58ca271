/*
 * Image view that restyles named paths of a vector drawable each time it draws. It sets the stroke
 * width and color of the body contour and details, the stroke color of the bars and the fill color
 * of the solid body. The XML constructor reads these settings from styled attributes into fields.
 * onDraw builds a VectorChildFinder over imageResource and applies them through three helpers that
 * skip any path name the vector lacks.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.devs.vectorchildfinder.VectorChildFinder;
import com.devs.vectorchildfinder.VectorDrawableCompat;
import com.aldavo.workoutengine.R;

public class BodyKunImageView extends AppCompatImageView {

    private static final String PATH_NAME_BODY_CONTOUR = "body_contour";
    private static final String PATH_NAME_BODY_DETAILS = "body_details";
    private static final String PATH_NAME_BARS = "bars";
    private static final String PATH_NAME_BODY_SOLID = "body_solid";

    int imageResource = R.drawable.workout_icon;

    /**
     * Color fields hold color resource IDs, not color values. They are resolved with
     * ContextCompat.getColor only at draw time.
     */
    int contourColor = R.color.textWhite;
    float contourWidth = 3;
    int detailsColor = R.color.textWhite;
    float detailsWidth = 1;
    int solidColor = R.color.textWhite;
    int barsColor = R.color.textWhite;

    /**
     * With this constructor no attributes are read, so the image and colors keep the defaults
     * that the attribute constructor falls back to.
     */
    public BodyKunImageView(Context context) {
        super(context);
    }

    public BodyKunImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The default given to each getter matches the field initializer, so an attribute left out
        // of the XML behaves like the no-attribute constructor.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BodyKunImageView, 0, 0);

        try {
            imageResource = a.getResourceId(R.styleable.BodyKunImageView_imageResource, R.drawable.workout_icon);

            contourColor = a.getResourceId(R.styleable.BodyKunImageView_body_contour_color, R.color.textWhite);
            // Widths are raw floats passed straight to setStrokeWidth, with no dp conversion.
            contourWidth = a.getFloat(R.styleable.BodyKunImageView_body_contour_width, 3);

            detailsColor = a.getResourceId(R.styleable.BodyKunImageView_body_details_color, R.color.textWhite);
            detailsWidth = a.getFloat(R.styleable.BodyKunImageView_body_details_width,1);

            solidColor = a.getResourceId(R.styleable.BodyKunImageView_body_solid_color, R.color.textWhite);
            barsColor = a.getResourceId(R.styleable.BodyKunImageView_bars_color, R.color.textWhite);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

    }

    /**
     * A path missing from the vector comes back null and is left alone, so a drawable that lacks
     * some of the four names still draws.
     */
    private void setPathColor(VectorChildFinder vector, String pathName, int color) {
        VectorDrawableCompat.VFullPath path = vector.findPathByName(pathName);
        if (null != path) {
            path.setStrokeColor(ContextCompat.getColor(getContext(),color));
        }
    }

    private void setPathWidth(VectorChildFinder vector, String pathName, float width) {
        VectorDrawableCompat.VFullPath path = vector.findPathByName(pathName);
        if (null != path) {
            path.setStrokeWidth(width);
        }
    }

    private void setSolidColor(VectorChildFinder vector, String pathName, int color) {
        VectorDrawableCompat.VFullPath path = vector.findPathByName(pathName);
        if (null != path) {
            path.setFillColor(ContextCompat.getColor(getContext(),color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The finder is rebuilt from imageResource for this view on every draw, and the paths are
        // restyled after the superclass has drawn.
        VectorChildFinder vector = new VectorChildFinder(getContext(),imageResource, this);

        setPathWidth(vector, PATH_NAME_BODY_CONTOUR,contourWidth);
        setPathColor(vector, PATH_NAME_BODY_CONTOUR, contourColor);

        setPathWidth(vector, PATH_NAME_BODY_DETAILS, detailsWidth);
        setPathColor(vector, PATH_NAME_BODY_DETAILS, detailsColor);

        // Bars get only a stroke color and the solid body only a fill color; neither has its width
        // changed.
        setPathColor(vector, PATH_NAME_BARS, barsColor);
        setSolidColor(vector,PATH_NAME_BODY_SOLID,solidColor);

    }
}
