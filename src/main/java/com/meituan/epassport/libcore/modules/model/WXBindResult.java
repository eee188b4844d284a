/*
 * Holds the single result string of a WeChat bind response.
 */
package com.meituan.epassport.libcore.modules.model;

import android.support.annotation.Keep;

@Keep
public class WXBindResult {

    private String result;

    public String getResult() {
        return result;
    }
}
