package com.meituan.passport.api;

/**
 * The passport user API, as UserApiFactory makes it. No call of it stands in the tree, so it
 * declares no request yet.
 */
public interface UserApi {
}
