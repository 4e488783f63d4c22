/*
 * Drives the app once as a program rather than as a check. AppRun.launch starts the dashboard, and
 * for any screen but home the drawer item id is found by reflection as R.id.nav_<screen>. Once
 * AppRun.waitForLoad returns, it prints the tv_title text, every text AppRun collects and the
 * latest toast, if there is one.
 */
package com.pelrador.iitls;

import android.widget.TextView;

import com.pelrador.iitls.activity.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: mvn -B -q test -Dtest=StartApp -Dscreen=gallery. Runs the app against the stand-in
 * API, opens the drawer item named by -Dscreen (home when none) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        DashBoardActivity activity = AppRun.launch();
        String screen = System.getProperty("screen", "home");
        if (!screen.equals("home")) {
            // A screen name with no matching nav_ field makes getField throw NoSuchFieldException,
            // which fails the run.
            AppRun.select(activity, R.id.class.getField("nav_" + screen).getInt(null));
        }
        AppRun.waitForLoad();
        System.out.println("== " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        for (String text : AppRun.screenTexts(activity)) {
            System.out.println(text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
