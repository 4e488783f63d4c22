/*
 * Keeps one registry of UI listeners per callback class for the whole process, reached through the
 * static instance that onCreate sets. Screens add and remove themselves by class, and requesters
 * fetch the list for a class and walk it. listenersOf creates a list the first time a class is
 * used, so every lookup returns a list, which may be empty.
 */
package com.pelrador.iitls;

import com.pelrador.iitls.listener.BaseUIListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running app, named in the manifest. It holds the UI listeners of each callback type, which
 * the requesters walk from their background threads while screens add and remove themselves.
 */
public class Application extends android.app.Application {

    /**
     * Null until onCreate has run, so getInstance returns null before then.
     */
    private static Application instance;

    private final ConcurrentMap<Class<?>, CopyOnWriteArrayList<BaseUIListener>> uiListeners =
            new ConcurrentHashMap<Class<?>, CopyOnWriteArrayList<BaseUIListener>>();

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public <T extends BaseUIListener> void addUIListener(Class<T> type, T listener) {
        // addIfAbsent keeps a listener from being registered twice under one class, so each answer
        // calls it only once.
        listenersOf(type).addIfAbsent(listener);
    }

    public <T extends BaseUIListener> void removeUIListener(Class<T> type, T listener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        listenersOf(type).remove(listener);
    }

    /**
     * A snapshot iteration: listeners added or removed meanwhile don't disturb a walk in progress.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseUIListener> Iterable<T> getUIListeners(Class<T> type) {
        return (Iterable<T>) listenersOf(type);
    }

    private CopyOnWriteArrayList<BaseUIListener> listenersOf(Class<?> type) {
        // Uses putIfAbsent and then get, not a check and a put, so two threads that ask for a new
        // class at the same moment both get the same list; the spare list made by the losing call
        // is dropped.
        uiListeners.putIfAbsent(type, new CopyOnWriteArrayList<BaseUIListener>());
        return uiListeners.get(type);
    }
}
