/*
 * Pairs an integer outcome with a string code in two public, mutable fields.
 */
package com.meituan.android.common.aidata.cache.result;

public class OpResult {

    public int result;

    public String rc;

    public OpResult(int result, String rc) {
        this.result = result;
        this.rc = rc;
    }
}
