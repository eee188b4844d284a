/*
 * Contract for a login handler that starts login, exposes a state and receives the auth code back.
 */
package com.meituan.epassport.base.thirdparty.loginbywx;

import com.meituan.epassport.base.LoadingCallback;

public interface LoginByWxApi extends LoadingCallback {
    
    void login();
    String getState();
    void onAuthResult(String code, String state);
}
