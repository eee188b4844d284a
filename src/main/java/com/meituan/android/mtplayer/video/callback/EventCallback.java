/*
 * Callback receiving a numeric step together with a Bundle of event data.
 */
package com.meituan.android.mtplayer.video.callback;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(int step, Bundle bundle);
}
