package com.meituan.epassport.manage.forgot.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of the current-account query: the business account it holds.
 */
@Keep
public class BizAccountInfo implements Serializable {

    private BizInfoResult bizAccount;

    public BizInfoResult getBizAccount() {
        return bizAccount;
    }
}
