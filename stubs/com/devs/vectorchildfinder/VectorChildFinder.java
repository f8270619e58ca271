// Stand-in for VectorChildFinder: shows a drawable in an ImageView and finds the named paths of its vector XML.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VectorChildFinder {

    private final Map<String, VectorDrawableCompat.VFullPath> paths = new HashMap<>();

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        imageView.setImageResource(vectorRes);
        try (XmlResourceParser parser = context.getResources().getXml(vectorRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("path")) {
                    String name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                    if (name != null) {
                        // Each found path ignores its style setters, unlike the library, where
                        // they restyle the shown drawable.
                        paths.put(name, new VectorDrawableCompat.VFullPath());
                    }
                }
            }
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            // Not a vector XML (e.g. a bitmap): it has no named paths.
        }
    }

    /** The path of that name, or null when the drawable has none. */
    public VectorDrawableCompat.VFullPath findPathByName(String name) {
        return paths.get(name);
    }
}
