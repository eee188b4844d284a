package com.meituan.android.common.locate.provider;

/**
 * The host app's identity as the location SDK reports it with collected data: the auth key,
 * the device uuid and the user id, each also in a form without the channel. The host sets the
 * fields at start; unset ones read as empty.
 */
public class AppConfig {
    public static volatile String authKey = "";
    public static volatile String uuid = "";
    public static volatile String uuidNoChannel = "";
    public static volatile String userId = "";
    public static volatile String userIdNoChannel = "";

    public static String getAppAuthkey() {
        return authKey;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getUuidNoChannel() {
        return uuidNoChannel;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserIdNoChannel() {
        return userIdNoChannel;
    }
}
