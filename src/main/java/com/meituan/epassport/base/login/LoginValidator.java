/*
 * Holds a token check that returns false for every TokenBaseModel, null included.
 */
package com.meituan.epassport.base.login;

import com.meituan.epassport.base.network.model.TokenBaseModel;

public class LoginValidator {

    public boolean validateToken(TokenBaseModel tokenBaseModel) {
        return false;
    }
}
