package com.meituan.passport.handler.resume.recommend.data;

import com.meituan.passport.pojo.User;

/**
 * The result the recommend bind-phone page broadcasts back: how the binding ended
 * (bindPhoneType: bindPhoneSuccess or an error code), or, without it, the state to refresh to;
 * the user when the binding logged them in.
 */
public class BindPhoneH5Result {
    public String bindPhoneType;
    public String refreshUserState;
    public User user;

    @Override
    public String toString() {
        return "BindPhoneH5Result{bindPhoneType='" + bindPhoneType + "', refreshUserState='" + refreshUserState
                + "', user=" + (user != null) + "}";
    }
}
