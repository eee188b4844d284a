/*
 * Serializable response model that carries the token fields inherited from TokenBaseModel plus one
 * sign flag, read and written through a plain getter and setter.
 */
package com.meituan.epassport.libcore.modules.rmsaccount.model;

import android.support.annotation.Keep;

import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.io.Serializable;

@Keep
public class RmsSignUpSmsModel extends TokenBaseModel implements Serializable {

    private boolean sign;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
