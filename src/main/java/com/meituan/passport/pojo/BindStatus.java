package com.meituan.passport.pojo;

/**
 * The answer of binding a third-party account (WeChat, QQ) to the logged-in user. Its callers read
 * nothing of it beyond its arrival.
 */
public class BindStatus {
}
