/*
 * Adapts the OAuthProvider contract onto two helpers. One builds the auth intent from a request
 * code, and the other receives the activity result after that intent returns.
 */
package com.meituan.passport.oauthlogin.moduleinterface;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.passport.interfaces.OAuthProvider;

import unnamed.LoginResultHandler;
import unnamed.OauthIntentFactory;

/**
 * Always reports itself as enabled. Intent building goes to OauthIntentFactory.
 */
public class OAuthModuleInterface implements OAuthProvider {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Intent getAuthIntent(String requestCode) {
        return OauthIntentFactory.getOauthIntent(requestCode);
    }

    /**
     * A new handler is created for every result, so no handler state carries over from one result
     * to the next.
     */
    @Override
    public void onActivityResult(Fragment fragment, String rCode, int requestCode, int resultCode, Intent data) {
        (new LoginResultHandler()).onActivityResult(fragment, rCode, requestCode, resultCode, data);
    }
}
