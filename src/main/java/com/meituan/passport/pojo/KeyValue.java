package com.meituan.passport.pojo;

import unnamed.ValueHolder;

/**
 * One request field: its name and the holder that supplies its value when the request is built.
 */
public class KeyValue {
    public final String key;
    public final ValueHolder<String> value;

    public KeyValue(String key, ValueHolder<String> value) {
        this.key = key;
        this.value = value;
    }
}
