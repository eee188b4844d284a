package com.meituan.epassport.base.network;

/**
 * Provider of the Gson converter factory
 */
public enum ConverterFactoryHolder {
    /**
     * Enum singleton: the converter factory is built once, from the shared GsonHolder Gson.
     */
    INSTANCE;

    private com.sankuai.meituan.retrofit2.i.a converterFactory =
            com.sankuai.meituan.retrofit2.converter.gson.a.a(GsonHolder.INSTANCE.getGson());

    public com.sankuai.meituan.retrofit2.i.a getConverterFactory() {
        return converterFactory;
    }
}
