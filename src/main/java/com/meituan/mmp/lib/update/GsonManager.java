/*
 * Keeps one shared GsonBuilder that parses MMPAppProp with MMPAppPropDeserializer, and lazily
 * creates a cached Gson from it on the first getGson call.
 */
package com.meituan.mmp.lib.update;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonManager {

    private static GsonManager instance;
    private final GsonBuilder gsonBuilder;

    private Gson gson;

    private GsonManager() {
        gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(MMPAppProp.class, new MMPAppPropDeserializer());
    }

    /**
     * @return GsonManager的唯一对象
     */
    public static synchronized GsonManager getInstance() {
        if (instance == null) {
            instance = new GsonManager();
        }
        return instance;
    }

    /**
     * Each call replaces the cached Gson with a new one made from the same builder.
     */
    public void buildGson() {
        gson = gsonBuilder.create();
    }

    public Gson getGson() {
        if (gson == null) {
            buildGson();
        }
        return gson;
    }
}
