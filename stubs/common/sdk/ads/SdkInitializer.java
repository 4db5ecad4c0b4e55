/*
 * Stand-in for the ad SDK's start, which is not served by any registry. It only keeps what the
 * app hands it.
 */
package common.sdk.ads;

import android.app.Application;

public class SdkInitializer {
    public static Application application;
    public static String key;
    public static Class<?> launcher;
    public static String appId;

    public static void init(Application application, String key, Class<?> launcher, String appId) {
        SdkInitializer.application = application;
        SdkInitializer.key = key;
        SdkInitializer.launcher = launcher;
        SdkInitializer.appId = appId;
    }
}
