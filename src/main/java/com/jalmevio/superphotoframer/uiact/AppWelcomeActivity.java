/*
 * Splash screen that shows its layout and, after one second, runs a WelcomeStarter task. openHome
 * finishes this activity and starts the home screen.
 */
package com.jalmevio.superphotoframer.uiact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.listener.WelcomeStarter;

import com.jalmevio.superphotoframer.R;
import com.jalmevio.superphotoframer.uiact.base.BaseActivity;

public class AppWelcomeActivity extends BaseActivity {
    public Handler handler = new Handler();
    public Runnable openHomeTask = new WelcomeStarter(this);

    /**
     * Opens home screen.
     *
     * @param activity the welcome activity to close
     */
    public static void openHome(AppWelcomeActivity activity) {
        activity.finish();
        activity.startActivity(new Intent(activity, AppHomeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_welcome);
        handler.postDelayed(openHomeTask, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps it from running after destruction, for example when the
        // user leaves within the first second.
        handler.removeCallbacks(openHomeTask);
    }
}
