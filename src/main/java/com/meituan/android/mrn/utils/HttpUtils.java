package com.meituan.android.mrn.utils;

import com.google.gson.Gson;
import com.sankuai.meituan.retrofit2.Converter;

import unnamed.GsonConverterFactory2;

/**
 * Network helpers of MRN.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Returns the converter factory MRN's Retrofit calls use: plain Gson.
     */
    public static Converter.Factory createConverterFactory() {
        return GsonConverterFactory2.create(new Gson());
    }
}
