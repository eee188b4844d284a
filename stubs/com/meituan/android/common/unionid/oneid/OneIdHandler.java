// Stand-in for the OneId SDK's OneIdHandler (the SDK is not in this build). The SDK registers the
// device with the maker's id service; this stand-in asks no server: it makes a random id on first
// use, keeps it in the app's private preferences ("oneid_stub") and hands that id out from then on.
package com.meituan.android.common.unionid.oneid;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

import java.util.UUID;

/**
 * The device id of this installation.
 */
public final class OneIdHandler {
    private static final String PREFS = "oneid_stub";
    private static final String KEY = "oneid";
    private static volatile OneIdHandler instance;

    private final Context context;

    private OneIdHandler(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * The handler of the process; the first non-null context is kept.
     */
    public static OneIdHandler getInstance(Context context) {
        OneIdHandler handler = instance;
        if (handler == null || (handler.context == null && context != null)) {
            synchronized (OneIdHandler.class) {
                handler = instance;
                if (handler == null || (handler.context == null && context != null)) {
                    handler = new OneIdHandler(context);
                    instance = handler;
                }
            }
        }
        return handler;
    }

    /**
     * Makes the id if this installation has none yet.
     */
    public void init() {
        getOneIdFromLocal();
    }

    /**
     * Hands the id to the callback at once.
     */
    public void getOneId(IOneIdCallback callback) {
        String id = getOneIdFromLocal();
        if (callback != null) {
            callback.call(id == null ? "" : id);
        }
    }

    /**
     * The stored id, made on first call; null without a context.
     */
    public synchronized String getOneIdFromLocal() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }

    /**
     * Same as {@link #getOneIdFromLocal()}.
     */
    public String getOneIdThroughLocal() {
        return getOneIdFromLocal();
    }

    /**
     * Same as {@link #getOneIdFromLocal()}.
     */
    public String getLocalOneId() {
        return getOneIdFromLocal();
    }
}
