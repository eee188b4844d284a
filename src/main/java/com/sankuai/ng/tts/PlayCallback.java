package com.sankuai.ng.tts;

/**
 * 语音播放回调
  */
public interface PlayCallback {

    /**
     * 开始播放前
     */
    void onPlayStart();

    /**
     * 播放结束后
     */
    void onPlayEnd();

    /**
     * 播放出错
     */
    void onPlayError();
}
