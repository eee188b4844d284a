/*
 * Keeps one process-wide registry, reached through getInstance, that maps string keys to lists of
 * download listeners and to connection handlers, and also holds session, callback and task maps.
 * Every method that reads or changes the listener lists or the handlers is synchronized on the
 * instance. This matters because each listener list is a plain ArrayList inside a concurrent map.
 * getListeners merges the listeners for a key with those under the global key into a new list. The
 * session, callback and task maps are handed out or copied for callers to work with.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry5 {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a half-built instance.
     */
    private static volatile ListenerRegistry5 instance;
    /**
     * Each value is a plain ArrayList, so it is only changed inside this class's synchronized
     * methods.
     */
    private ConcurrentHashMap<String, List<DownloadListener4>> listeners = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ListChangeListener2> sessions = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ResultCallback7> sessionMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ConnectionHandler> handlers = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, TimedResultListener> tasks = new ConcurrentHashMap<>();


    private ListenerRegistry5() {

    }

    public static ListenerRegistry5 getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ListenerRegistry5.class) {
                if (instance == null) {
                    instance = new ListenerRegistry5();
                }
            }
        }
        return instance;
    }

    /**
     * 指定 key 添加监听器
     */
    public synchronized void addListener(String baseKey, DownloadListener4 listener) {
        // TextUtils.isEmpty treats null as empty, so a null or empty key is ignored.
        if (TextUtils.isEmpty(baseKey)) {
            return;
        }
        List<DownloadListener4> iListeners = listeners.get(baseKey);
        // The list is created on the first add for a key. Duplicates are kept, so a listener added
        // twice appears twice in getListeners.
        if (iListeners == null) {
            iListeners = new ArrayList<>();
            listeners.put(baseKey, iListeners);
        }
        iListeners.add(listener);
    }

    public synchronized void putHandler(String key, ConnectionHandler handler) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        handlers.put(key, handler);
    }


    public synchronized ConnectionHandler getHandler(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // An absent key gives null.
        if (handlers.containsKey(key)) {
            return handlers.get(key);
        }
        return null;
    }

    /**
     * 移除指定 key 的监听器，listener 为空时移除该 key 下的全部监听器
     */
    public synchronized void removeListener(String baseKey, DownloadListener4 listener) {
        if (TextUtils.isEmpty(baseKey)) {
            return;
        }
        // A null listener clears every listener under the key.
        if (listener == null) {
            listeners.remove(baseKey);
        } else {
            List<DownloadListener4> iListeners = listeners.get(baseKey);
            if (iListeners != null) {
                // ArrayList.remove(Object) drops only the first equal entry, so a listener added
                // twice still remains once. Emptied lists are removed from the map.
                iListeners.remove(listener);
                if (iListeners.size() == 0) {
                    listeners.remove(baseKey);
                }
            }
        }
    }

    public synchronized ConnectionHandler removeHandler(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return handlers.remove(key);
    }

    /**
     * 获取指定 key 及全局 key 对应的所有监听器实例
     */
    public synchronized List<DownloadListener4> getListeners(String key) {
        // Returns a new list, so callers can iterate it without the lock and without changing the
        // stored lists. The key must not be null, because ConcurrentHashMap.get rejects null. Key
        // listeners come first: key "a" with [L1] and global [G1] gives [L1, G1].
        List<DownloadListener4> result = new ArrayList<>();

        List<DownloadListener4> keyListeners = listeners.get(key);
        if (!CollectionUtils4.isNullOrEmpty(keyListeners)) {
            result.addAll(keyListeners);
        }

        List<DownloadListener4> globalListeners = listeners.get("IMUI_GLOBAL_KEY");
        if (!CollectionUtils4.isNullOrEmpty(globalListeners)) {
            result.addAll(globalListeners);
        }
        return result;
    }

    /**
     * Returns the live map, not a copy, so callers' changes go straight into the registry.
     */
    public synchronized ConcurrentHashMap<String, ResultCallback7> getSessionMap() {
        return sessionMap;
    }


    /**
     * 返回全部 sessions 的副本
     */
    public synchronized Map<String, ListChangeListener2> getAllSessions() {
        // A snapshot: later changes to the sessions map do not appear in the returned map.
        Map<String, ListChangeListener2> result = new HashMap<>();
        result.putAll(sessions);
        return result;
    }

    public synchronized ConcurrentHashMap<String, TimedResultListener> getTaskMap() {
        return tasks;
    }

}
