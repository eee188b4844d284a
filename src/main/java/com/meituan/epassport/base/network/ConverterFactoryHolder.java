/*
 * An enum singleton holding one Gson converter factory built from the shared GsonHolder Gson, so
 * conversion uses the same Gson instance as the rest of this package. The factory is created once,
 * when the enum is initialized.
 */
package com.meituan.epassport.base.network;

/**
 * Provider of the Gson converter factory
 */
public enum ConverterFactoryHolder {
    INSTANCE;

    private unnamed.GsonConverterFactory2 converterFactory =
            unnamed.GsonConverterFactory2.create(GsonHolder.INSTANCE.getGson());

    public unnamed.GsonConverterFactory2 getConverterFactory() {
        return converterFactory;
    }
}
