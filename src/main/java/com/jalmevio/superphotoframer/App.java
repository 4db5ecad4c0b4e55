/*
 * Application entry point that stores itself in a static field and reads a channel string from the
 * application's meta-data. When a channel is present, it folds the channel into the app key. It
 * then initializes the ads SDK with that key, the welcome activity class and an app id.
 */
package com.jalmevio.superphotoframer;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import common.text.core.util.ChannelCodec;
import common.sdk.ads.SdkInitializer;

import com.jalmevio.superphotoframer.uiact.AppWelcomeActivity;

public class App extends MultiDexApplication {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String channel = "";
        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            Bundle metaData = null;

            // If this lookup fails, metaData stays null, channel stays empty and the key is used
            // unchanged.
            try {
                metaData = pm.getApplicationInfo(
                        packageName, PackageManager.GET_META_DATA)
                        .metaData;
            } catch (Exception ignore) {
            }

            if (metaData != null && metaData.containsKey("UMENG_CHANNEL")) {
                channel = metaData.get("UMENG_CHANNEL").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String key = "YOUR_APP_KEY";
        // Only a non-empty channel changes the key; an empty or missing entry leaves the key as
        // written.
        if (!TextUtils.isEmpty(channel)) {
            key = ChannelCodec.encode(key, "@", channel);
        }
        SdkInitializer.init(this, key, AppWelcomeActivity.class,
                "YOUR_APP_ID");
    }
}
