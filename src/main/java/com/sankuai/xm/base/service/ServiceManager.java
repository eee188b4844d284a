package com.sankuai.xm.base.service;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.util.Log;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the IM SDK's shared services: one instance per service class, the task
 * queues, statistics, preferences, process and connection state. The facet getters
 * ({@link #getExecutor()}, {@link #getPreferences()}, ...) all return the one manager; the
 * context is the app's ({@link RuntimeEnv}).
 */
public final class ServiceManager implements TaskRunner {

    private static final String TAG = "ServiceManager";
    private static final String PREFS = "xm_sdk_service";
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Map<Integer, ExecutorService> queues = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private static volatile ServiceRegistryProvider registryProvider;

    private ServiceManager() {
    }

    /** Returns the manager. */
    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the one instance of {@code type}: a concrete class is created with its no-argument
     * constructor, an interface is looked up through {@link java.util.ServiceLoader}. Returns null
     * when neither gives one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = INSTANCE.services.get(type);
        if (service == null) {
            try {
                Class<? extends T> impl = registryProvider != null ? registryProvider.getImplementation(type) : null;
                if (impl != null) {
                    service = impl.getDeclaredConstructor().newInstance();
                } else if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                    service = type.getDeclaredConstructor().newInstance();
                } else {
                    Iterator<T> it = java.util.ServiceLoader.load(type).iterator();
                    service = it.hasNext() ? it.next() : null;
                }
            } catch (Exception | java.util.ServiceConfigurationError e) {
                Log.w(TAG, "no service " + type.getName(), e);
            }
            if (service == null) {
                return null;
            }
            Object prev = ((ConcurrentHashMap<Class<?>, Object>) INSTANCE.services).putIfAbsent(type, service);
            if (prev != null) {
                service = prev;
            }
        }
        return (T) service;
    }

    /** Same as {@link #getService}: the one instance of {@code type}, created on first use. */
    public static <T> T obtain(Class<T> type) {
        return getService(type);
    }

    /**
     * Returns the service {@code type}; the manager itself when it is one (the task executor),
     * else {@link #getService}.
     */
    public static <T> T find(Class<T> type) {
        if (type.isInstance(INSTANCE)) {
            return type.cast(INSTANCE);
        }
        return getService(type);
    }

    /** Sets where service interfaces find their implementation classes. */
    public static void setServiceRegistryProvider(ServiceRegistryProvider provider) {
        registryProvider = provider;
    }

    /** Returns the manager as the task executor. */
    public static ServiceManager getExecutor() {
        return INSTANCE;
    }

    /** Returns the manager as the statistics service. */
    public static ServiceManager getStatisticsService() {
        return INSTANCE;
    }

    /** Returns the manager as the event reporter. */
    public static ServiceManager getReporter() {
        return INSTANCE;
    }

    /** Returns the manager as the process information. */
    public static ServiceManager getProcessInfo() {
        return INSTANCE;
    }

    /** Returns the manager as the SDK's preferences. */
    public static ServiceManager getPreferences() {
        return INSTANCE;
    }

    /** Runs {@code task} on the shared pool. */
    public void execute(Runnable task) {
        pool.execute(task);
    }

    /** Runs {@code task} on the queue {@code type}; tasks of one queue run in order. */
    public void execute(int type, Runnable task) {
        ExecutorService queue = queues.get(type);
        if (queue == null) {
            queue = Executors.newSingleThreadExecutor();
            ExecutorService prev = ((ConcurrentHashMap<Integer, ExecutorService>) queues).putIfAbsent(type, queue);
            if (prev != null) {
                queue.shutdown();
                queue = prev;
            }
        }
        queue.execute(task);
    }

    /** Runs {@code task} later on the shared pool. */
    @Override
    public void post(Runnable task) {
        pool.execute(task);
    }

    /** Posts {@code task} to the queue {@code type}. */
    public void post(int type, Runnable task) {
        execute(type, task);
    }

    /** Returns a new, not yet started thread named {@code name} running {@code task}. */
    public Thread createThread(String name, Runnable task) {
        return new Thread(task, name);
    }

    /** Sets the priority of the calling thread (Android's -20..19 scale). */
    public void setThreadPriority(int priority) {
        Process.setThreadPriority(priority);
    }

    /** Records the statistics event {@code key} with {@code value}. */
    public void report(String key, String value) {
        Log.i(TAG, "stat " + key + ": " + value);
    }

    /** Records the event {@code key} with its values. */
    public void report(String key, Map<String, ?> values) {
        Log.i(TAG, "event " + key + ": " + values);
    }

    /** Returns the name of the current process. */
    public String getProcessName() {
        return Application.getProcessName();
    }

    /** Returns the preference {@code key}, or {@code def} when unset or no context is known. */
    public String getString(String key, String def) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(key, def) : def;
    }

    /** Stores the preference {@code key}. */
    public void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /** Returns this install's client id, made once and kept in the preferences. */
    public synchronized String getClientId() {
        String id = getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            putString("client_id", id);
        }
        return id;
    }

    /** Returns whether the device has a connected network. */
    public boolean isConnected() {
        Context context = RuntimeEnv.ins().getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Returns the SDK's data folder, made when missing; null when no context is known. */
    public File getDataDir() {
        Context context = RuntimeEnv.ins().getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "xm_sdk");
        dir.mkdirs();
        return dir;
    }

    private SharedPreferences prefs() {
        Context context = RuntimeEnv.ins().getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
