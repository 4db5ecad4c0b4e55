/*
 * Checks app start: the ad SDK initializer gets the application, a key with a channel, and the
 * welcome screen as launcher; the welcome screen opens home after one second of looper time and
 * then finishes; and closing it earlier keeps home from opening.
 */
package com.jalmevio.superphotoframer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalmevio.superphotoframer.uiact.AppHomeActivity;
import com.jalmevio.superphotoframer.uiact.AppWelcomeActivity;

import common.sdk.ads.SdkInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appHandsTheAdSdkTheKeyWithTheManifestChannel() {
        // These are read without opening any screen, so they must be set while the application is
        // created.
        assertSame(RuntimeEnvironment.getApplication(), SdkInitializer.application);
        // The expected value is a key, then @, then a channel, the same shape ChannelCodec.encode
        // builds.
        assertEquals("YOUR_APP_KEY@official", SdkInitializer.key);
        assertEquals(AppWelcomeActivity.class, SdkInitializer.launcher);
    }

    @Test
    public void welcomeOpensHomeAfterOneSecondAndFinishes() {
        AppWelcomeActivity welcome = Screens.open(AppWelcomeActivity.class, null);
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        // 900 ms is not yet enough; the next 100 ms reach the one-second mark.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(AppHomeActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeClosedEarlierNeverOpensHome() {
        ActivityController<AppWelcomeActivity> controller =
                Robolectric.buildActivity(AppWelcomeActivity.class).setup();
        controller.pause().stop().destroy();
        // Two seconds is well past the delay, so a leftover callback would have fired by now.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
