package com.meituan.android.yoda.bean;

import android.text.TextUtils;

/**
 * The front-end liveness type from the face-verify prompt ("feLiveType"), kept as the server sent it
 * and split into its comma-separated parts.
 */
public class FeLiveType {

    public final String value;
    public final String[] types;

    public FeLiveType(String value) {
        this.value = value;
        this.types = TextUtils.isEmpty(value) ? new String[0] : value.split(",");
    }

    @Override
    public String toString() {
        return value;
    }
}
