package com.meituan.msi.user;

import com.meituan.msi.adapter.mtlogin.MtUserInfoResponse;
import com.meituan.msi.annotations.MsiSupport;

/**
 * The host's user-details answer: the public details and the account's phone number, password state, whether
 * it is new, and its safety level.
 */
@MsiSupport
public class MTUserInfoImplResponse extends MtUserInfoResponse {

    /** The user's details as this host gives them. */
    @MsiSupport
    public static class MTUserInfoImpl extends MTUserInfo {
        public String phoneNumber;

        public int hasPassword;

        public boolean isNewUser;

        public int safetyLevel;
    }
}
