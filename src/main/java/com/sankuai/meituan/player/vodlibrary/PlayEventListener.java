/*
 * Callback receiving a player, its numeric event id and the event's bundle.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;

public interface PlayEventListener {
    void onPlayEvent(VodPlayer vodPlayer, int i, Bundle bundle);
}
