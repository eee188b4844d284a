package com.meituan.android.mrn.config;

import java.util.Map;

/**
 * Single-method source of string key/value query parameters.
 */
public interface QueryMapSource {

    Map<String, String> getQueryMap();
}
