package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of a token refresh: the new access token.
 */
@Keep
public class RefreshToken implements Serializable {

    private AccessToken token;

    public AccessToken getToken() {
        return token;
    }

    public void setToken(AccessToken token) {
        this.token = token;
    }
}
