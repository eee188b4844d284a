/*
 * Keeps one process-wide application context, set by init, and serves from it a lazily opened
 * preferences store and a cached device id. init creates the single instance with double-checked
 * locking on the volatile field. The constructor writes the context to a static field, so
 * getContext and getUUID2 read it without going through the instance.
 */
package com.sankuai.meituan.mapsdk.mapcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.uuid.GetUUID;

@Deprecated
public class MapSdkContext {


    private static volatile MapSdkContext instance;


    private volatile SharedPreferences preferences;

    private static String uuid = "";

    private static Context appContext;

    private MapSdkContext(Context context) {
        // Stores the application context, not the context object the caller passed in.
        appContext = context.getApplicationContext();
    }

    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MapSdkContext.class) {
                if (instance == null) {
                    instance = new MapSdkContext(context);
                }
            }
        }
    }

    @Deprecated
    public static Object getStorage(String storageName) {
        // Only the key STORAGE_PREFERENCES yields a value; any other name returns null, and a null
        // name throws from the string switch.
        switch (storageName) {
            case "STORAGE_PREFERENCES":
                // Requires init to have run first, since instance stays null until then.
                return instance.getPreferences();
        }
        return null;
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            String preferenceName = String.format("%s", "map_androidsdk");
            preferences = StorageHelper.openPreferences(appContext, preferenceName);
        }
        return preferences;
    }

    public static Context getContext() {
        return appContext;
    }


    public static String getUUID2() {
        // An empty result is not kept, so later calls repeat the lookup until a non-empty id comes
        // back.
        if (TextUtils.isEmpty(uuid)) {
            uuid = GetUUID.getInstance().getUUID(appContext);
        }
        return uuid;
    }
}
