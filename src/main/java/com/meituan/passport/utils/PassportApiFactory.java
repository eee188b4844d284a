package com.meituan.passport.utils;

import com.meituan.passport.api.UserApi;
import com.meituan.passport.api.UserApiFactory;

/**
 * Hands out the passport server's user API.
 */
public class PassportApiFactory {

    public static UserApi getApi() {
        return UserApiFactory.getInstance().create();
    }
}
