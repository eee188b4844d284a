package com.meituan.epassport.subaccount.registersubaccount.model;

import android.support.annotation.Keep;

import com.meituan.epassport.base.network.model.AccountInfo;

import java.io.Serializable;

/**
 * Answer of the create-sub-account call: the new business account and its encrypted identity,
 * which the caller hands on as it is.
 */
@Keep
public class SubAccountModel implements Serializable {

    private AccountInfo bizAcct;

    private String encrypt;

    public AccountInfo getBizAcct() {
        return bizAcct;
    }

    public String getEncrypt() {
        return encrypt;
    }
}
