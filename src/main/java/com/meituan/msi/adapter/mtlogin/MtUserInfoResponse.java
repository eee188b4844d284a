package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getMTUserInfo/getUserInfo: the logged-in user, the account kind ("mt"), the union id and the uuid.
 */
@MsiSupport
public class MtUserInfoResponse {
    public MTUserInfo userInfo;

    public String type;

    public String unionId;

    public String uuid;

    /** The user's public details. */
    @MsiSupport
    public static class MTUserInfo {
        public String nickName;

        public String avatarUrl;

        public int gender;

        public String province;

        public String city;

        public String country;

        public String language;

        public String token;

        public long userId;

        public String userIdString;

        public int userChannel;
    }
}
