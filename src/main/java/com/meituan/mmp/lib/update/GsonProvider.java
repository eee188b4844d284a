/*
 * Hands out one process-wide Gson whose builder has the MMPAppProp deserializer registered,
 * creating the holder on first request and the Gson on first use.
 */
package com.meituan.mmp.lib.update;

import android.support.annotation.RestrictTo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GsonProvider {

    private static GsonProvider instance;

    private final GsonBuilder gsonBuilder;
    private Gson gson;

    private GsonProvider() {
        gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(MMPAppProp.class, new MMPAppPropDeserializer());
    }

    public static synchronized GsonProvider getInstance() {
        if (instance == null) {
            instance = new GsonProvider();
        }
        return instance;
    }

    public Gson getGson() {
        if (gson == null) {
            buildGson();
        }
        return gson;
    }

    /**
     * Rebuilds from the same builder and replaces any cached Gson; getGson calls this only while
     * none is cached.
     */
    public void buildGson() {
        gson = gsonBuilder.create();
    }
}
