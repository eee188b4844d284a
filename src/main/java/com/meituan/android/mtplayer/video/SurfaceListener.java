package com.meituan.android.mtplayer.video;

/**
 * Told when a display's surface becomes usable, with the provider that hands it to a player.
 */
public interface SurfaceListener {
    void onSurfaceAvailable(SurfaceProvider provider, int width, int height);
}
