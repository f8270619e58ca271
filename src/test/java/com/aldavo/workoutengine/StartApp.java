/*
 * The launcher activity is found by querying the package manager with a MAIN/LAUNCHER intent
 * limited to the app's package, then built through setup() after a process reset. Its decor view
 * is drawn into a bitmap and written as a PNG under target/start. The visible view tree is then
 * walked depth first, printing each visible non-empty text.
 */
package com.aldavo.workoutengine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher activity in Robolectric, the app's host, writes a
 * picture of its screen and prints the texts it shows. Its name matches no test pattern, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.startProcess();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.aldavo.workoutengine");
        // The first matching activity is taken; get(0) throws if the manifest declares no launcher
        // activity.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        // asSubclass fails with a ClassCastException if the resolved class is not an Activity,
        // before any activity is built.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size after setup(); with the NATIVE graphics
        // mode the draw produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File picture = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/start when it is absent, so the stream below can open the file.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher + "; picture of its screen: " + picture.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Pre-order walk: a view that is not VISIBLE ends its whole subtree, so texts inside hidden or
     * gone containers are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
