/*
 * Checks two behaviours of the home screen: closing it with a double back press and a timed hint,
 * and how its banner and interstitial ad objects are loaded, destroyed and replaced. The ad test
 * drives the activity through pause, stop, restart, start and resume with a Robolectric
 * ActivityController and checks the controller after each round.
 */
package com.jalmevio.superphotoframer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalmevio.superphotoframer.uiact.AppHomeActivity;
import com.rendavio.libs.view.SuperPhotoAdView;

import common.sdk.ads.ad.AdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Leaving home, and its ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void secondBackWithinTheHintTimeFinishesHome() throws Exception {
        AppHomeActivity home = Screens.open(AppHomeActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.app_exit_hint), ShadowToast.getTextOfLatestToast());
        // This is a real 1.6-second sleep, long enough that the next back counts as a new first
        // press; only the third press, coming right after it, finishes home.
        Thread.sleep(1600);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerLoadsAndARestartAfterTheEditorLoadsAnInterstitialOnce() {
        Screens.grantAll();
        ActivityController<AppHomeActivity> controller =
                Robolectric.buildActivity(AppHomeActivity.class).setup();
        AppHomeActivity home = controller.get();
        // The banner is already loaded by the end of setup.
        assertTrue(((SuperPhotoAdView) home.findViewById(R.id.banner_ad)).loaded);

        home.findViewById(R.id.open_editor_btn).performClick();
        // A restart after opening the editor loads an interstitial.
        controller.pause().stop().restart().start().resume();
        AdController ad = home.adController;
        assertTrue(ad.loaded);
        assertFalse(ad.destroyed);

        controller.pause().stop().restart().start().resume();
        // A second restart without the editor destroys that ad but keeps the same object in the
        // field.
        assertTrue(ad.destroyed);
        assertSame(ad, home.adController);

        home.findViewById(R.id.open_editor_btn).performClick();
        controller.pause().stop().restart().start().resume();
        // Another trip to the editor produces a new controller on the next restart.
        assertNotSame(ad, home.adController);
        controller.pause().stop().destroy();
        // Destroying home destroys the current controller.
        assertTrue(home.adController.destroyed);
    }
}
