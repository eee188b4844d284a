// Stand-in for the WeCom (WeWork) open SDK's WWAPIFactory (vendor download, not served here). The
// WeCom app cannot be reached here, so the handle it makes reports WeCom as not installed and sends
// nothing.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

public final class WWAPIFactory {

    private WWAPIFactory() {
    }

    /**
     * Returns a handle for the given context.
     */
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return false;
            }

            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public boolean openWWApp() {
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler callback) {
                return false;
            }
        };
    }
}
