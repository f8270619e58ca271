// Stand-in for VectorChildFinder's vector drawable: only its path type, whose style setters take their values (the drawable shows as it is).
package com.devs.vectorchildfinder;

public class VectorDrawableCompat {

    /**
     * Setters do nothing, unlike the library's, which restyle the path.
     */
    public static class VFullPath {

        public void setStrokeColor(int color) {
        }

        public void setStrokeWidth(float width) {
        }

        public void setFillColor(int color) {
        }
    }
}
