package com.meituan.passport.api;

import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.LogoutResult;

/**
 * The service (registered as "passport.check.logout.service") that asks whether the user with
 * the given token may log out.
 */
public interface CheckLogoutServiceProvider {

    void canLogoutAsync(String token, LogoutInfo logoutInfo, ICallbackBase<LogoutResult> callback);
}
