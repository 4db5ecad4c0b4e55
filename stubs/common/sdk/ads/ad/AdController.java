/*
 * Stand-in for the ad SDK's interstitial controller, which is not served by any registry. It
 * shows no ad; it keeps whether it was loaded and destroyed.
 */
package common.sdk.ads.ad;

import android.app.Activity;

public class AdController {
    public final Activity activity;
    public final boolean interstitial;
    public boolean loaded;
    public boolean destroyed;

    public AdController(Activity activity, boolean interstitial) {
        this.activity = activity;
        this.interstitial = interstitial;
    }

    public void load() {
        loaded = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
