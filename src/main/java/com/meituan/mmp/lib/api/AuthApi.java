/*
 * Declares an empty subclass of ApiException2 that adds no members.
 */
package com.meituan.mmp.lib.api;

public class AuthApi extends ApiException2 {
}
