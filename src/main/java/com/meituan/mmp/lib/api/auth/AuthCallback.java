/*
 * Declares an empty callback interface handed to every AuthHandler authorize method.
 */
package com.meituan.mmp.lib.api.auth;

public interface AuthCallback {
}
