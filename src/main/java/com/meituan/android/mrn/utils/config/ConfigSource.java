package com.meituan.android.mrn.utils.config;

import com.google.gson.JsonElement;

/**
 * One place a config value can come from (a local file, a remote config, a cache).
 */
public interface ConfigSource {

    /**
     * The value this source holds, or null when it has none.
     */
    JsonElement getValue();

    /**
     * Offers the value that a source before this one answered with; sources that keep no copy
     * ignore it.
     */
    void putValue(JsonElement value);
}
