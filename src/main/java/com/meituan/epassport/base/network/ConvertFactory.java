/*
 * Builds one Gson converter factory from GsonProvider's shared Gson when the enum constant
 * initializes, and returns that same factory to every caller.
 */
package com.meituan.epassport.base.network;

import unnamed.GsonConverterFactory2;

public enum ConvertFactory {
    INSTANCE;
    private GsonConverterFactory2 mGsonConvertFactory;

    ConvertFactory() {
        mGsonConvertFactory = GsonConverterFactory2.create(GsonProvider.INSTANCE.getGson());
    }

    public GsonConverterFactory2 getGsonConvertFactory() {
        return mGsonConvertFactory;
    }
}
