/*
 * Error-only state callback: onStateChanged is final and empty, so subclasses can implement only
 * onError, which receives a type code and a PlayerError.
 */
package com.meituan.android.mtplayer.video.callback;

import com.meituan.android.mtplayer.video.error.PlayerError;

public abstract class PlayerErrorCallback implements IPlayerStateCallback {

    @Override
    public final void onStateChanged(int state) {
    }

    public abstract void onError(int type, PlayerError error);
}
