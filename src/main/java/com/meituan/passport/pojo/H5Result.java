package com.meituan.passport.pojo;

/**
 * The result an unlock page broadcasts back: the scene it ran in (shortenedProcess when the page
 * also logged the user in).
 */
public class H5Result {
    public String sceneType;
}
