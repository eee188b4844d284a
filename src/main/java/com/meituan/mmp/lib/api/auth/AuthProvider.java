package com.meituan.mmp.lib.api.auth;

/**
 * Supplies the handler for authorization of a mini-program; registered with the service loader
 * under the key "mmp_external_auth_provider" (see ExternalAuthManager).
 */
public interface AuthProvider {

    AuthHandler createHandler();
}
