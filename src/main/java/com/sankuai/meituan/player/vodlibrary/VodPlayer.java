/*
 * Playback contract shared by the VodPlayerImpl wrapper and the engine-specific inner players it
 * forwards to. It covers view binding, URL playback, transport controls, configuration, event
 * listening and debug information.
 */
package com.sankuai.meituan.player.vodlibrary;

import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.Map;

public interface VodPlayer {
    void setPlayerView(MTVodPlayerView mTVodPlayerView);

    void setOptions(VodOptions vodOptions);

    int startPlay(String str);

    int stopPlay(boolean isNeedClearLastImg);

    void pause();

    void resume();

    void release();

    void seekTo(int time);
    void setVolume(float volume);

    void setConfig(PlayerConfig config);

    void setLoop(boolean z);

    void setRenderMode(int mode);

    boolean isPlaying();

    void setPlayEventListener(PlayEventListener listener);

    Map<String, Object> getDebugInfo();

    /**
     * ProgressTimer reports these values under its _MS keys and divides them by 1000 for its
     * second-based keys.
     */
    int getProgress();
    int getDuration();

    /**
     * 获取当前播放器的类型
     */
    int getPlayerType();

    /**
     * 预加载
     *
     * @param playUrl 播放url
     */
    int prepare(String playUrl);
}
