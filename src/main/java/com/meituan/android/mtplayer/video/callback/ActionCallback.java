/*
 * Single no-argument callback interface, invoked to report a player action.
 */
package com.meituan.android.mtplayer.video.callback;

public interface ActionCallback {
    /**
     * 回调播放器动作
     */
    void onAction();
}
