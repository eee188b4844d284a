/*
 * Turns user changes reported by LoginStateManager into an onUserLoginStatusChange event, sent
 * both through sendEvent and to pages. The module adds itself as a listener when registered and
 * removes itself when unregistered. The status follows from which of the old and new users are
 * null. Login and update events also carry a profile built from the new user, and every event
 * created here gets the device uuid.
 */
package com.meituan.msi.user;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.msi.adapter.mtlogin.MtUserInfoResponse;
import com.meituan.msi.adapter.mtlogin.UserLoginStatusChangeEvent;
import com.meituan.passport.pojo.User;

import unnamed.ApiModule;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.LogUtil;
import unnamed.MsiContext;
import unnamed.OptionalProvider;

public class OnUserLoginStatusChangeEvent extends ApiModule implements LoginStateManager.UserChangeListener {

    /**
     * A null event stops everything; a null user still leaves the uuid set but adds no profile.
     */
    private void fillUserInfo(UserLoginStatusChangeEvent response, User user) {
        if (response == null) {
            LogUtil.log("onUserLoginStatusChange assignUserInfoAndUUid because event is null");
            return;
        }
        response.uuid = AppContextHolder2.getUuidProvider().getUuid();

        if (user == null) {
            LogUtil.log("onUserLoginStatusChange assignUserInfoAndUUid because user is null");
            return;
        }
        if (UserLoginStatusChangeEvent.STATUS_LOGIN.equals(response.status) || UserLoginStatusChangeEvent.STATUS_UPDATE.equals(response.status)) {
            assignDefaultUserInfo(response, user);
        } else {
            LogUtil.log("onUserLoginStatusChange assignDefaultUserInfo fail because event.status is logout or unknown");
        }
    }

    /**
     * A null or empty name, avatar or token becomes an empty string; gender is 0, and country and
     * language are fixed. Province and city are set to empty strings only when an optional
     * provider exists; otherwise they keep the MTUserInfo defaults.
     */
    private void assignDefaultUserInfo(UserLoginStatusChangeEvent response, User user) {
        MtUserInfoResponse.MTUserInfo userInfo = new MtUserInfoResponse.MTUserInfo();
        userInfo.nickName = TextUtils.isEmpty(user.username) ? "" : user.username;
        userInfo.avatarUrl = TextUtils.isEmpty(user.avatarurl) ? "" : user.avatarurl;
        userInfo.gender = 0;
        OptionalProvider optionalProvider = AppContextHolder.getOptionalProvider();
        if (optionalProvider != null) {
            optionalProvider.getValue();
            userInfo.province = "";
            userInfo.city = "";
        }
        userInfo.country = "中国";
        userInfo.language = "zh_CN";
        userInfo.token = TextUtils.isEmpty(user.token) ? "" : user.token;
        userInfo.userId = user.id;
        // Decimal text of the id, e.g. 12345 gives "12345".
        userInfo.userIdString = String.valueOf(userInfo.userId);
        userInfo.userChannel = user.userChannel;
        response.userInfo = userInfo;
    }

    @Override
    public void onUserChanged(User oldUser, User newUser) {
        /*
         1. 如果oldUser是空,newUser不空,说明是状态:login
         2. 如果oldUser不空,newUser为空,说明是状态:logout
         3. 如果oldUser不空,newUser不空,说明是状态:update
         */
        UserLoginStatusChangeEvent response = new UserLoginStatusChangeEvent();

        // Null to null yields STATUS_UNKNOWN; LoginStateManager calls listeners even when neither
        // user exists.
        if (oldUser == null) {
            if (newUser != null) {
                response.status = UserLoginStatusChangeEvent.STATUS_LOGIN;
            } else {
                response.status = UserLoginStatusChangeEvent.STATUS_UNKNOWN;
            }
        } else {
            if (newUser == null) {
                response.status = UserLoginStatusChangeEvent.STATUS_LOGOUT;
            } else {
                response.status = UserLoginStatusChangeEvent.STATUS_UPDATE;
            }
        }
        fillUserInfo(response, newUser);
        // The same response object is delivered on both channels.
        sendEvent("onUserLoginStatusChange", response);
        sendEventToPages("onUserLoginStatusChange", response);
    }

    @Override
    protected void onRegister(Context context, MsiContext msiContext) {
        LogUtil.log("onUserLoginStatusChange register");
        // Listeners are map keys, so registering twice still yields one callback per change.
        LoginStateManager.getInstance().addListener(this);
    }

    @Override
    protected void onUnregister(Context context, MsiContext msiContext) {
        LogUtil.log("onUserLoginStatusChange unRegister");
        LoginStateManager.getInstance().removeListener(this);
    }

    @Override
    protected String getName() {
        return "onUserLoginStatusChange";
    }
}
