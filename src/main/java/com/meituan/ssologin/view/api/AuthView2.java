package com.meituan.ssologin.view.api;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.TgcLoginResponse;

import java.util.List;

/**
 * The page that turns a tgc into an SSO id: success, a redirect, a further auth step, or an error.
 */
public interface AuthView2 {

    void onSuccess(TgcLoginResponse response);

    void onRedirect(String redirectUrl);

    void onLoginAuth(int code, String msg, String account, List<String> authTypes, String mobileMask,
                     String interCode, List<AuthFactor> factorList);

    void onError(int code, String msg);
}
