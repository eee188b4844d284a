package com.meituan.passport.pojo;

/**
 * The log-in way and the action a passport request runs for (e.g. "face_login", "login"), as its
 * reports name them.
 */
public class SceneInfo {
    public String loginType;
    public String action;

    public SceneInfo(String loginType, String action) {
        this.loginType = loginType;
        this.action = action;
    }
}
