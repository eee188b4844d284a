/*
 * Holds six package-private fields and implements StringConverter, but both conversions simply
 * return null.
 */
package com.meituan.mquic.base.probe;

import unnamed.StringConverter;

public class ProbeValue implements StringConverter {
    int label;
    String type;
    int rank;
    int count;
    int limit;
    int retries;

    @Override
    public String serializeAsString(Object obj) {
        return null;
    }

    @Override
    public Object deserializeFromString(String str) {
        return null;
    }
}
