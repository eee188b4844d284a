package com.meituan.passport.interfaces;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * The third-party (OAuth: WeChat, QQ) log-in module, registered as a service: it makes the
 * authorisation request of a log-in type and takes its result.
 */
public interface OAuthProvider {

    boolean isEnabled();

    /**
     * The Intent that starts the authorisation of the log-in type, or null when it cannot start.
     */
    Intent getAuthIntent(String requestCode);

    /**
     * Takes the authorisation's result for the page that started it.
     */
    void onActivityResult(Fragment fragment, String rCode, int requestCode, int resultCode, Intent data);
}
