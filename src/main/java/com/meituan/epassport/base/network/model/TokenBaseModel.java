/*
 * Extends the shared answer model with what log-in and sign-up answers add: an access token, the
 * need-change flags and the business account info. MobileSwitchResponse and NormalResponse inherit
 * these fields, and each getter returns null until its field is set.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TokenBaseModel extends DataBaseModel implements Serializable {

    //access_token
    private AccessToken accessToken;

    // 需要更改一些信息的标志
    private NeedChangeModel needChange;

    private AccountInfo bizAcct;


    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }


    public NeedChangeModel getNeedChange() {
        return needChange;
    }

    public void setNeedChange(NeedChangeModel needChange) {
        this.needChange = needChange;
    }

    public AccountInfo getBizAcct() {
        return bizAcct;
    }

    public void setBizAcct(AccountInfo bizAcct) {
        this.bizAcct = bizAcct;
    }
}
