package com.meituan.android.mtplayer.video;

import com.meituan.android.mtplayer.video.player.Player2;

/**
 * Hands a display's surface to a player, and releases it.
 */
public interface SurfaceProvider {
    void attachToPlayer(Player2 player);

    void releaseSurface();
}
