/*
 * Drives the app end to end under Robolectric against a local EventApiServer. startApi starts the
 * server once and publishes its base through the iitls.api system property. launch then runs the
 * splash, advances the main looper past its delay and builds the dashboard from the intent the
 * splash started. The wait helpers idle the main looper until a condition holds, and the view
 * helpers walk the view tree depth-first to read texts or find the shown RecyclerView. All fields
 * are static and shared by every test in the JVM, so a stopApi or serveError has to be followed by
 * restartApi.
 */
package com.pelrador.iitls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.activity.DashBoardActivity;
import com.pelrador.iitls.activity.SplashActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
    /**
     * Set on the first start, where port 0 let the system choose a free one; the error server and
     * every restarted API bind this same port so the base the app already read keeps reaching
     * them.
     */
    private static int port;
    /**
     * Non-null only between serveError and the next restartApi.
     */
    private static HttpServer errorServer;
    /** The dashboard that launch started, to pause or destroy it as the system does. */
    public static ActivityController<DashBoardActivity> dashboard;

    /**
     * Synchronized so two callers cannot both see null and start two servers; every later call
     * returns the first server unchanged.
     */
    public static synchronized EventApiServer startApi() throws IOException {
        if (api == null) {
            api = EventApiServer.start(0);
            port = api.getPort();
            // Set after the server has started, so the published base carries the real port rather
            // than 0.
            System.setProperty("iitls.api", api.getApiBase());
        }
        return api;
    }

    /** Starts the splash, lets its 2 s pass and starts the dashboard with the intent it sent. */
    public static DashBoardActivity launch() throws Exception {
        startApi();
        // A finger, not a D-pad: in touch mode no row takes focus and scrolls its list.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup() takes the splash through its start-up lifecycle to resumed, which schedules its
        // delayed hand-off.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused, so the delayed start runs only when its clock is advanced;
        // getNextStartedActivity then returns the recorded intent instead of a launched activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from that same intent lets any extras the splash put in it reach the dashboard.
        dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup();
        // The home screen's answer goes to every screen that listens: let it land first.
        waitForLoad();
        return dashboard.get();
    }

    /** Waits until the latest screen's progress dialog has closed. */
    public static void waitForLoad() throws Exception {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Selects a drawer item as a tap on it does. */
    public static void select(Activity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Flags 0 run the item's own listener as a tap would; idle then runs the fragment
        // transaction and posted work the selection queued.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline is needed because HTTP work runs on real threads, while idle only
        // runs what is already queued; a reply after 300 ms is seen on roughly the fifteenth pass.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return true;
            }
            // Gives worker threads real time to post their results to the main looper before the
            // next idle.
            Thread.sleep(20);
        }
        return false;
    }

    /** Stops the stand-in: the app then finds no server. */
    public static void stopApi() {
        api.stop();
    }

    /** Puts a server on the stand-in's port that answers every request with this code and text. */
    public static void serveError(final int code, String text) throws IOException {
        // The API is stopped first so its port is free to bind; the new server gives the same
        // status and body for every path.
        api.stop();
        final byte[] body = text.getBytes(StandardCharsets.UTF_8);
        // Backlog 0 asks for the system default.
        errorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        errorServer.createContext("/", exchange -> {
            // The length is sent up front as the byte count, e.g. 12 for "Mailbox full".
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        errorServer.start();
    }

    /** Brings the stand-in back on its port after stopApi or serveError. */
    public static void restartApi() throws IOException {
        if (errorServer != null) {
            // Stopped with no delay so the port is free before EventApiServer binds it again.
            errorServer.stop(0);
            errorServer = null;
        }
        api.stop();
        // Started on the saved port, not 0, so the base the app already read still reaches it.
        api = EventApiServer.start(port);
    }

    public static void idle() {
        // Runs every task now due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        // Depth-first in child order: a TextView (including subclasses such as Button or EditText)
        // adds its own text, a ViewGroup adds its children's texts in turn, anything else adds
        // nothing.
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
        // Limited to the fragment container, so drawer and toolbar texts are left out.
        return texts(activity.findViewById(R.id.frame_content));
    }

    /** The list that the screen in frame_content shows, or null. */
    public static RecyclerView list(View view) {
        // Returns the first RecyclerView in depth-first order and never searches inside one.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen's list shows this many rows and returns it. */
    public static RecyclerView rows(Activity activity, int count) throws Exception {
        // getChildCount counts the row views laid out, which is what the callers' expected counts
        // mean.
        waitUntil(() -> list(activity.findViewById(R.id.frame_content)) != null
                && list(activity.findViewById(R.id.frame_content)).getChildCount() == count);
        // Looked up again after the wait, so the result is whatever list is present then, possibly
        // null if the wait ran out.
        return list(activity.findViewById(R.id.frame_content));
    }
}
