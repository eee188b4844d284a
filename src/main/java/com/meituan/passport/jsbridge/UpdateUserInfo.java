/*
 * JS bridge handler that asks UserInfoManager to refresh user info for the host activity and then
 * calls back to the page.
 */
package com.meituan.passport.jsbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import unnamed.UserInfoManager;

public class UpdateUserInfo extends BaseJsHandler {

    @Override
    public void exec() {
        // With no host or activity, the page gets no callback, not even an error.
        if (jsHost() != null && jsHost().getActivity() != null) {
            UserInfoManager.getInstance(jsHost().getContext()).refresh(jsHost().getActivity());
            // Empty success callback, made once refresh returns, with no user data.
            jsCallback();
        }
    }

    @Override
    public String getSignature() {
        return "fFsP4/k1WbETDT+JP+5JbAZpabiGtRgNfOGDzXH9tjJfqsFFIvhMivsWDZLZ2dfBTuurTifK9f3sWIGyVTqrBA==";
    }
}
