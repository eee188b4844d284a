/*
 * Wraps a platform JsResult so that completing the MTJsResult maps a true result to confirm and
 * any other result to cancel on the platform object.
 */
package com.meituan.mtwebkit.internal.system;

import android.webkit.JsResult;

import com.meituan.mtwebkit.MTJsResult;

class JsResultAdapter extends MTJsResult {
    public JsResultAdapter(final JsResult jsResult) {
        super(new ResultReceiver() {
            @Override
            public void onJsResultComplete(MTJsResult result) {
                if(result.getResult()) {
                    jsResult.confirm();
                } else {
                    jsResult.cancel();
                }
            }
        });
    }
}
