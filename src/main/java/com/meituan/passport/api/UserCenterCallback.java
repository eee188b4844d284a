package com.meituan.passport.api;

/**
 * The callback of the user center, as its holder keeps it.
 */
public interface UserCenterCallback {
}
