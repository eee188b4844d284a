// Stand-in for the web container SDK's OnFinishHandler (not served here): asked when a web page
// closes, before the container finishes its activity.
package com.sankuai.meituan.android.knb.listener;

public interface OnFinishHandler {

    /**
     * Returns true when the close was handled here and the activity must stay.
     */
    boolean onFinish();
}
