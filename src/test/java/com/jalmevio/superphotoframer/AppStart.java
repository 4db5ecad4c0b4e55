/*
 * Follows the app's launch chain under Robolectric. It opens the launcher screen, saves a PNG of
 * its window, lets the main looper run for one simulated second, and then opens whatever activity
 * that screen started, stopping when a screen starts nothing. Pictures are named after each
 * class's simple name, so a class reached twice overwrites its earlier file.
 */
package com.jalmevio.superphotoframer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a launcher does and writes a picture of each screen that opens under
 * target/screens. Not a test: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null if the package has no launcher activity; the loop then never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Screens.open(screen, intent);
            View root = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so this relies on the window already
            // having a laid-out size.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File(dir, screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen opened: " + screen.getName() + " -> " + file);
            // One second of looper time lets delayed posts fire before the next started activity
            // is read, such as the welcome screen's timed hand-off to home.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // This call consumes the intent it returns; null ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
