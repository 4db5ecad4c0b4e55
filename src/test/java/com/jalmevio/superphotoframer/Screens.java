/*
 * Helpers for the Robolectric tests: granting the app's three permissions, opening an activity
 * through ActivityController.setup, waiting on asynchronous work, and building multi-finger touch
 * events.
 */
package com.jalmevio.superphotoframer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import common.IntentKeys;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Helpers shared by the tests: screens opened as the app opens them, and waiting for work. */
public final class Screens {
    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Opens the screen that the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null) {
            // A null intent becomes an explicit intent for the class, as a plain launch would
            // give.
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper and the background executor until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A ten-second limit in real time; after it the helper fails with timed out.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            // An empty task returns from get only after everything queued before it on the
            // single-thread executor has run; the looper is idled next so that results those jobs
            // posted to the main thread are handled.
            IntentKeys.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // A short real pause before the next round, for work that queues further work.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** A touch event with one pointer per (x, y) pair. */
    public static MotionEvent touch(int action, float... xy) {
        // With an odd number of values, integer division drops the last one.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the index, so a POINTER_DOWN action must carry the pointer's
            // index, as the tests shift it in from bit 8.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
