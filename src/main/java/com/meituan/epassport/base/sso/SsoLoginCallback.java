/*
 * Receives the SSO outcome: an ssoId on success, or a cancellation.
 */
package com.meituan.epassport.base.sso;

public interface SsoLoginCallback {
    void onSsoSuccess(String ssoId);
    void onSsoCancelled();
}
