/*
 * Runs Runnables on a shared cached thread pool, but only after posting them through a Handler on
 * the main looper, so each one starts once the UI thread has finished its current work. One eager
 * instance serves the whole process.
 */
package com.pelrador.iitls.bgrequester;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the requesters off the UI thread.
 */
public class BackgroundExecuter {

    private static final BackgroundExecuter instance = new BackgroundExecuter();

    /**
     * A cached pool reuses an idle thread or starts a new one, so several requests can run at the
     * same time.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so the posts run on the UI thread whatever thread calls execute.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private BackgroundExecuter() {
    }

    public static BackgroundExecuter getInstance() {
        return instance;
    }

    /**
     * Starts the runnable on a background thread once the UI thread has finished its current work.
     * A screen resumes before the one it replaces pauses, so this way the replaced screen has
     * stopped listening before the answer goes out to the listeners.
     */
    public void execute(final Runnable runnable) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                executor.execute(runnable);
            }
        });
    }
}
