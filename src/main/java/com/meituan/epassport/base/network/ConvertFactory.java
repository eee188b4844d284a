package com.meituan.epassport.base.network;

import com.sankuai.meituan.retrofit2.g;

import unnamed.GsonConverters;

/**
 * Enum singleton. The converter factory is built once and reuses the shared Gson from
 * GsonProvider.
 */
public enum ConvertFactory {
    INSTANCE;
    private g.a mGsonConvertFactory;

    ConvertFactory() {
        mGsonConvertFactory = GsonConverters.createGsonConverterFactory(GsonProvider.INSTANCE.getGson());
    }

    public g.a getGsonConvertFactory() {
        return mGsonConvertFactory;
    }
}
