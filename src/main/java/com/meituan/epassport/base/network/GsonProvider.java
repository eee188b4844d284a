/*
 * Creates one default Gson when the enum constant initializes and returns that same instance to
 * every caller.
 */
package com.meituan.epassport.base.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public enum GsonProvider {
    INSTANCE;
    private Gson mGson;

    GsonProvider() {
        mGson = new GsonBuilder().create();
    }

    public Gson getGson() {
        return mGson;
    }
}
