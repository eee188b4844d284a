/*
 * A process-wide singleton that forwards configuration reads, listener registration, timed
 * recording and key removal to a StatsReporter set through setDelegate. Without a delegate each
 * write does nothing and each read returns its default value, or null for JSON arrays. Methods
 * without a namespace argument use the namespace given to setNamespace, which stays null until
 * that call. setNamespace, setEnabled and the putString methods return this, so calls can be
 * chained.
 */
package unnamed;

import com.google.gson.JsonArray;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ConfigCenter {
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ConfigCenter instance;
    private String namespace;
    private StatsReporter delegate;

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        // The unlocked check keeps later calls lock-free; the second check inside the lock stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                if (instance == null) {
                    instance = new ConfigCenter();
                }
            }
        }
        return instance;
    }

    public ConfigCenter setNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }

    /**
     * The flag is not stored; if this is called before setDelegate, it has no effect on the later
     * delegate.
     */
    public ConfigCenter setEnabled(boolean enabled) {
        // The delegate is read once, so the null check and the call use the same object.
        StatsReporter delegate = this.delegate;
        if (delegate != null) {
            delegate.setEnabled(enabled);
        }
        return this;
    }

    public void setDelegate(StatsReporter delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards to the delegate's logEvent with the given namespace; the stored default namespace
     * is not used here.
     */
    public void putObject(String namespace, ConfigChangeListener configChangeListener) {
        StatsReporter delegate = this.delegate;
        if (delegate != null) {
            delegate.logEvent(namespace, configChangeListener);
        }
    }

    public boolean getBooleanInNamespace(String namespace, String key, boolean defaultValue) {
        StatsReporter delegate = this.delegate;
        return delegate != null ? delegate.getBoolean(namespace, key, defaultValue) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanInNamespace(namespace, key, defaultValue);
    }

    public int getInt(String namespace, String key, int defaultValue) {
        StatsReporter delegate = this.delegate;
        return delegate != null ? delegate.getInt(namespace, key, defaultValue) : defaultValue;
    }

    public JsonArray getJsonArray(String key) {
        return getJsonArrayInNamespace(namespace, key);
    }

    public JsonArray getJsonArrayInNamespace(String namespace, String key) {
        StatsReporter delegate = this.delegate;
        return delegate != null ? delegate.getJsonArray(namespace, key) : null;
    }

    public void putMap(String namespace, Map<String, Object> map, long interval, long delay, TimeUnit timeUnit) {
        StatsReporter delegate = this.delegate;
        if (delegate != null) {
            delegate.recordTimed(namespace, map, interval, delay, timeUnit);
        }
    }

    public ConfigCenter putStringInNamespace(String namespace, String key) {
        StatsReporter delegate = this.delegate;
        if (delegate != null) {
            // Forwards to the delegate's remove method for this namespace and key.
            delegate.remove(namespace, key);
        }
        return this;
    }

    public ConfigCenter putString(String key) {
        return putStringInNamespace(namespace, key);
    }
}
