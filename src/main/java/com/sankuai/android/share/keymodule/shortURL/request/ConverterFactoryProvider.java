/*
 * Lazily builds and caches one Gson-backed Retrofit converter factory. Its Gson has a custom
 * adapter, so responses typed as ShareShortUrlBean are parsed by ShareShortUrlDeserializer.
 */
package com.sankuai.android.share.keymodule.shortURL.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.meituan.retrofit2.Converter;

public class ConverterFactoryProvider {

    private static Converter.Factory converterFactory;

    public static Converter.Factory getConverterFactory() {

        if (converterFactory == null) {
            synchronized (ConverterFactoryProvider.class) {
                if (converterFactory == null) {
                    converterFactory = unnamed.GsonConverterFactory2.create(createGson());
                }
            }
        }
        return converterFactory;
    }

    private static Gson createGson() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter is bound to this exact class, so only ShareShortUrlBean goes through the
        // custom parser and every other type keeps Gson's default mapping.
        gsonBuilder.registerTypeAdapter(ShareShortUrlBean.class, new ShareShortUrlDeserializer());

        return gsonBuilder.create();
    }
}
