/*
 * Network model that adds a single sign flag to what TokenBaseModel carries.
 */
package com.meituan.epassport.subaccount.rmsaccount.model;

import android.support.annotation.Keep;

import com.meituan.epassport.base.network.model.TokenBaseModel;

@Keep
public class RmsSignUpSmsModel extends TokenBaseModel {
    private boolean sign;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
