package com.pelrador.iitls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.activity.DashBoardActivity;
import com.pelrador.iitls.activity.SplashActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import eventapi.EventApiServer;

/**
 * Runs the app as its users do, for the tests and the start: the stand-in API on this machine,
 * the splash, the dashboard it opens and the drawer.
 */
public class AppRun {

    /** One stand-in per JVM: URLConstants reads the API base once. */
    public static EventApiServer api;

    public static synchronized EventApiServer startApi() throws IOException {
        if (api == null) {
            api = EventApiServer.start(0);
            System.setProperty("iitls.api", api.getApiBase());
        }
        return api;
    }

    /** Starts the splash, lets its 2 s pass and starts the dashboard with the intent it sent. */
    public static DashBoardActivity launch() throws Exception {
        startApi();
        // A finger, not a D-pad: in touch mode no row takes focus and scrolls its list.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        // The home screen's answer goes to every screen that listens: let it land first.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return dashboard;
    }

    /** Selects a drawer item as a tap on it does. */
    public static void select(Activity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> screenTexts(Activity activity) {
        return texts(activity.findViewById(R.id.frame_content));
    }
}
