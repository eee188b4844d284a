package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One extra line about an account offered in the choice of accounts ("key: value"), as the
 * service sends it or as the page builds it.
 */
@Keep
public class AccountExData implements Serializable {

    private String tagKey;

    private String tagValue;

    public AccountExData(String tagKey, String tagValue) {
        this.tagKey = tagKey;
        this.tagValue = tagValue;
    }

    public String getTagKey() {
        return tagKey;
    }

    public String getTagValue() {
        return tagValue;
    }
}
