/*
 * Exception whose type is fixed at 1, passed to the parent and also returned by getType.
 */
package com.meituan.msi.api;

import android.support.annotation.IntRange;

import unnamed.ApiException4;

public class ApiException2 extends ApiException4 {
    public ApiException2(String msg, @IntRange(from = -999999999, to = 999999999) int code) {
        super(msg, 1, code);
    }

    @Override
    public int getType() {
        return 1;
    }

}
