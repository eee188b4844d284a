package com.meituan.mmp.lib.api.user;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.main.ApiData;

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
}
