/*
 * Stand-in for the ad SDK's banner view, which is not served by any registry. Loading shows a
 * plain grey "AD" bar.
 */
package com.rendavio.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SuperPhotoAdView extends TextView {
    public boolean loaded;

    public SuperPhotoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        loaded = true;
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF9E9E9E);
        setTextColor(0xFFFFFFFF);
        setText("AD");
    }
}
