package com.meituan.android.mtplayer.video.callback;

import com.meituan.android.mtplayer.video.error.PlayerError;

/**
 * Told of a player's state changes and errors.
 */
public interface IPlayerStateCallback {
    void onStateChanged(int state);

    void onError(int type, PlayerError error);
}
