// Stand-in for the web container SDK's OnLoginListener (not served here): only its nested
// CallBack, the no-argument completion callback the app's smart-support loaders invoke.
package com.sankuai.meituan.android.knb.listener;

public interface OnLoginListener {

    /**
     * Called once when the awaited work has finished.
     */
    interface CallBack {
        void onCall();
    }
}
