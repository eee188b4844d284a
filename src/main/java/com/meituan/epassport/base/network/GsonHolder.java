/*
 * An enum singleton holding one default Gson with no custom settings, shared by the Retrofit setup
 * and the converter factory holder.
 */
package com.meituan.epassport.base.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Provider of {@link Gson}
 */
public enum GsonHolder {
    INSTANCE;

    private Gson gson = new GsonBuilder().create();

    public Gson getGson() {
        return gson;
    }
}
