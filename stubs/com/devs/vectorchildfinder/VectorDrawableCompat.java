// Stand-in for VectorChildFinder's vector drawable: only its path type, whose style setters keep their values.
package com.devs.vectorchildfinder;

public class VectorDrawableCompat {

    public static class VFullPath {

        private int strokeColor;
        private float strokeWidth;
        private int fillColor;

        public void setStrokeColor(int color) {
            strokeColor = color;
        }

        public void setStrokeWidth(float width) {
            strokeWidth = width;
        }

        public void setFillColor(int color) {
            fillColor = color;
        }
    }
}
