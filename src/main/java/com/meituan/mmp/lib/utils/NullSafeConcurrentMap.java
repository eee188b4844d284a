/*
 * ConcurrentHashMap whose put turns a null key or value into a report to the environment's
 * sniffer, instead of the NullPointerException ConcurrentHashMap would throw.
 */
package com.meituan.mmp.lib.utils;

import com.meituan.mmp.main.MMPEnvHelper;

import java.util.concurrent.ConcurrentHashMap;

public class NullSafeConcurrentMap<K, V> extends ConcurrentHashMap<K, V> {
    @Override
    public V put(K key, V value) {
        // The map is left unchanged and null is returned, which callers cannot tell apart from
        // inserting a new key.
        if (key == null || value == null) {
            MMPEnvHelper.getSniffer().report("MPConcurrentHashMap", "put null",
                    key == null ? ("key is null; value: " + value) : ("value is null; key : " + key), "");
            return null;
        } else {
            return super.put(key, value);
        }
    }
}
