/*
 * A ConcurrentHashMap whose put turns a null key or value into a sniffer report instead of a
 * NullPointerException.
 */
package com.meituan.mmp.lib.utils;

import com.meituan.mmp.main.MMPEnvHelper;

import java.util.concurrent.ConcurrentHashMap;

public class MPConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

    @Override
    public V put(K key, V value) {
        if (key == null || value == null) {
            MMPEnvHelper.getSniffer().report("MPConcurrentHashMap", "put null", key == null ? "key is null; value: " + value : "value is null; key : " + key, "");
            // Nothing is stored, and null is returned as if there were no previous mapping.
            return null;
        }
        return super.put(key, value);
    }
}
