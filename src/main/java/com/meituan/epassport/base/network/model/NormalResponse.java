package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NormalResponse extends TokenBaseModel implements Serializable {

    /**
     * The field is private with no setter, so outside this class it can only be filled by
     * reflection.
     */
    private String result;

    public String getResult() {
        return result;
    }

    /**
     * Whether the service answered "true"; for a log-in code request, that the number has an
     * account (log in) rather than none (sign up).
     */
    public boolean isExist() {
        return "true".equals(result);
    }
}
