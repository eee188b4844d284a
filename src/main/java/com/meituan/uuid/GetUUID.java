package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The device UUID: made once at random on first use, kept in the app's SharedPreferences and then
 * returned on every call; listeners are told it once it is known.
 */
public class GetUUID {
    private static final String FILE = "device_uuid";
    private static final String KEY = "uuid";
    private static final GetUUID INSTANCE = new GetUUID();

    private final List<UUIDListener> listeners = new ArrayList<>();
    private volatile String uuid;

    private GetUUID() {
    }

    /**
     * Returns the one instance.
     */
    public static GetUUID getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the UUID kept in this app's storage, made and stored on first use; "" without a
     * context.
     */
    public synchronized String getUUID(Context context) {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(stored)) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, stored).apply();
        }
        uuid = stored;
        notifyListeners(context, stored);
        return stored;
    }

    /**
     * Returns the UUID as {@link #getUUID(Context)} does and tells the listener (when given).
     */
    public String getUUID(Context context, UUIDListener listener) {
        String id = getUUID(context);
        if (listener != null && !TextUtils.isEmpty(id)) {
            listener.notify(context, id);
        }
        return id;
    }

    /**
     * Returns the UUID at once (made and stored when missing) and tells the listener when given.
     */
    public String getSyncUUID(Context context, UUIDListener listener) {
        return getUUID(context, listener);
    }

    /**
     * Returns the UUID kept in this app's own storage; the UUID never changes after it is made, so
     * the change listener is not called.
     */
    public String loadUUIDFromSelfCache(Context context, UUIDChangedListener listener) {
        return getUUID(context);
    }

    /**
     * Adds a listener told when the UUID becomes known; told at once when it already is.
     */
    public void registerUUIDListener(UUIDListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        String id = uuid;
        if (!TextUtils.isEmpty(id)) {
            listener.notify(null, id);
        }
    }

    private void notifyListeners(Context context, String id) {
        for (UUIDListener listener : new ArrayList<>(listeners)) {
            listener.notify(context, id);
        }
    }
}
