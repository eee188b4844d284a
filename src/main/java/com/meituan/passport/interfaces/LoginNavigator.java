/*
 * Declares how a caller checks whether login is needed, builds a login Intent for a source, and
 * launches it for a result.
 */
package com.meituan.passport.interfaces;

import android.content.Intent;
import android.support.v4.app.Fragment;

public interface LoginNavigator {
    boolean isLoginRequired();

    Intent createIntent(String source);

    void startForResult(Fragment fragment, String source, int requestCode,
                        int loginFillingFlashResId, Intent flashIntent);
}
