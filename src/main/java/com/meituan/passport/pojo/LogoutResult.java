package com.meituan.passport.pojo;

/**
 * The answer of the logout check. Callers only tell an answer from none; the tree reads no field
 * of it.
 */
public class LogoutResult {
}
