/*
 * Wraps a platform resource error for the MT API; the platform getters need API 23 (M), so older
 * devices get a null description and error code 0 instead of a call.
 */
package com.meituan.mtwebkit.internal.system;

import android.os.Build;
import android.webkit.WebResourceError;

import com.meituan.mtwebkit.MTWebResourceError;

class WebResourceErrorAdapter extends MTWebResourceError {
    private WebResourceError resourceError;

    public WebResourceErrorAdapter(WebResourceError resourceError) {
        this.resourceError = resourceError;
    }

    @Override
    public CharSequence getDescription() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resourceError.getDescription();
        }

        return null;
    }

    @Override
    public int getErrorCode() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resourceError.getErrorCode();
        }

        return 0;
    }
}
