/*
 * Maps each preload configuration variant to the fixed string key it stands for, which getType
 * returns.
 */
package com.meituan.mmp.lib.engine;

import android.support.annotation.NonNull;

public enum HornConfigType {
    DEFAULT("mmp_preload"),
    MT_TINY("mmp_preload_mt_tiny");
    private final String type;

    HornConfigType(String type) {
        this.type = type;
    }

    @NonNull
    public String getType() {
        return type;
    }
}
