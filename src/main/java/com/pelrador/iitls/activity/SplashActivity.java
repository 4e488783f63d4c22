/*
 * Launch screen: it shows a layout, starts Crashlytics through Fabric and sets user details on
 * reports. After SPLASH_DISPLAY_LENGTH milliseconds it opens DashBoardActivity and finishes
 * itself, so Back from the dashboard does not return here.
 */
package com.pelrador.iitls.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds; 2000 gives a two-second splash.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 2000;
    /**
     * Created with the activity on the main thread, so it posts to the main looper and the delayed
     * runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The returned instance is discarded; the call is made only for what getInstance itself
        // does.
        Application.getInstance();

        // Fabric must be initialized with Crashlytics before logUser calls the Crashlytics static
        // setters.
        Fabric.with(this, new Crashlytics());

        logUser();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this, DashBoardActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                // Finishing removes the splash from the task, so it is not shown again on Back.
                SplashActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the splash cancels the dashboard that it would open.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Attaches an identifier, an email and a name to later Crashlytics reports. It relies on
     * Fabric having been initialized first in onCreate.
     */
    private void logUser() {
        // You can call any combination of these three methods
        Crashlytics.setUserIdentifier("12345");
        Crashlytics.setUserEmail("test.user@mail.example");
        Crashlytics.setUserName("Test User");
    }
}
