package com.pelrador.iitls.bgrequester;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the requesters off the UI thread.
 */
public class BackgroundExecuter {

    private static final BackgroundExecuter instance = new BackgroundExecuter();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackgroundExecuter() {
    }

    public static BackgroundExecuter getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
