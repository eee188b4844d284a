/*
 * Holds a process-wide singleton that keeps the Application, a ComponentRegistry and a Tracker.
 * The singleton is created once by init, using double-checked locking on a volatile field. The
 * feature checks forward to the tracker and report false when there is none. Static state
 * (modules, processNames, version, initialized) is shared without the instance, and isReady
 * reports true until initialized is set, then follows TaskScheduler.isDone.
 */
package com.meituan.android.aurora;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AuroraCore {
    private static volatile AuroraCore instance;
    private final Application application;
    private final ComponentRegistry registry;
    private final Tracker tracker;
    Observer2 listener = null;

    private static int version = 1;
    private static Set<String> processNames;
    final static Map<Object, Map<String, ComponentEntry>> modules = new HashMap<>();

    static boolean initialized = false;

    private AuroraCore(final Application application) {
        this.application = application;
        this.registry = new ComponentRegistry(application);
        this.tracker = new Tracker();
    }

    /**
     * Returns true only for the call that creates the instance; the second null check stops two
     * threads that race past the first check from both creating one.
     */
    public static boolean init(final Application application) {
        if (instance != null) {
            return false;
        }
        synchronized (AuroraCore.class) {
            if (instance != null) {
                return false;
            }

            instance = new AuroraCore(application);
            return true;
        }
    }

    boolean isPrimaryEnabled() {
        return tracker != null && tracker.isPrimaryEnabled();
    }

    boolean isSecondaryEnabled() {
        return tracker != null && tracker.isSecondaryEnabled();
    }

    public boolean isTertiaryEnabled() {
        return tracker != null && tracker.isTertiaryEnabled();
    }

    /**
     * Reports true while initialized is false, then whether TaskScheduler is done.
     */
    static boolean isReady() {
        return !initialized || TaskScheduler.isDone();
    }

    /**
     * Requires init to have run first, since getInstance returns null before then.
     */
    static Application getApplication() {
        return getInstance().application;
    }

    public  interface Observer2 {

    }

    public static Set<String> getNames() {
        return processNames;
    }

    public static AuroraCore getInstance() {
        return instance;
    }

    public static int getVersion() {
        return version;
    }

}
