package com.meituan.mmp.lib.api.user;

import android.content.Context;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.main.ApiData;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.passport.UserCenter;

/**
 * The mini-program user module: the host answers getMTUserInfo with the logged-in user.
 */
public abstract class AbsUserModule {

    /**
     * Result of getMTUserInfo: the device uuid and the user's details. Fields stay null when unset.
     */
    public static class GetMTUserInfoResult implements ApiData {

        public String uuid;

        public MTUserInfo userInfo;

        /**
         * The user's details; hosts extend it with the fields they hand over.
         */
        public static class MTUserInfo implements ApiData {
        }
    }

    /**
     * Takes no parameters and returns GetMTUserInfoResult.
     */
    public static abstract class AbsGetMTUserInfo extends ApiFunction<Empty, GetMTUserInfoResult> {
    }

    /**
     * Takes no parameters: logs the user out of the account (a log-out at the user's request) and
     * answers success with no result.
     */
    public static class AbsMtLogout extends ApiFunction<Empty, Empty> {
        @Override
        protected void handle(String apiName, Empty params, IApiCallback callback) {
            Context context = getContext() != null ? getContext() : MMPEnvHelper.getContext();
            UserCenter.getInstance(context).positiveLogout();
            success(null, callback);
        }
    }
}
