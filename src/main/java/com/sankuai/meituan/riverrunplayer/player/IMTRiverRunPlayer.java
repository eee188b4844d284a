/*
 * Declares the public player contract returned by RiverRunPlayerFactory: starting playback from a
 * URL string, a content Uri or a file descriptor, then pausing, resuming, seeking, stopping and
 * releasing, plus configuration, rendering view, render mode, resolution and volume settings and
 * the four callback interfaces nested below.
 */
package com.sankuai.meituan.riverrunplayer.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;

import java.io.FileDescriptor;
import java.util.List;
import java.util.Map;

import unnamed.RoomEventType;

/**
 * @function 播放器接口类
 */
public interface IMTRiverRunPlayer {

  // 获取当前播放位置
  long getCurrentPosition() throws IllegalStateException;

  // 获取内容的总时长
  long getDuration() throws IllegalStateException;

  // 获取当前播放画面
  Bitmap getSnapshot();

  // 事件同步
  void handleEvent(RoomEventType pEventType, long pEventTime);

  // 播放器是否在播放中
  boolean isPlaying();

  // 暂停视频
  void pause() throws IllegalStateException;

  // 释放播放器资源
  void release() throws IllegalStateException;

  // 继续视频播放
  void resume() throws IllegalStateException;

  // 设置房间号
  void roomID(String pRoomID);

  // 跳转到指定播放位置
  boolean seek(long pPosition) throws IllegalStateException;

  /**
   * A RiverRunPlayerConfig can be made with RiverRunPlayerConfig.Builder, whose defaults enable
   * audio focus management and screen-on while playing, and disable float-window use.
   */
  void setConfig(RiverRunPlayerConfig pConfig);

  // 设置buffer监听
  void setOnBufferingUpdateListener(MTBufferStateChangeListener pMTBufferStateChangeListener);

  // 设置播放完成监听
  void setOnCompletionListener(MTCompletionListener pMTCompletionListener);

  // 设置播放错误监听
  void setOnErrorListener(MTErrorListener pMTErrorListener);

  // 播放状态变化
  void setPlayStateChangedListener(MTPlayStateChangedListener pMTPlayStateChangedListener);

  /**
   * 设置渲染的View
   */
  void setPlayerView(RiverRunVideoView pRiverRunVideoView);

  /**
   * 设置选择的Render模式
   */
  boolean setRenderMode(int pGearNum);

  /**
   * 设置清晰度切换的列表
   */
  boolean setResolutionTemplate(List<Map<String, Object>> pTemplate);

  /**
   * 是否设置点亮屏幕
   */
  void setScreenOnWhilePlaying(boolean pScreenOn);

  /**
   * 设置音量
   */
  void setVolume(float pVolume);

  /**
   * 设置是否开启调试模式
   */
  void showDebugInfo(boolean pIsDebugMode);

  /**
   * 播放指定Uri
   */
  boolean startPlay(Context pContext, Uri pUri);

  /**
   * 播放指定文件描述符
   */
  boolean startPlay(FileDescriptor pFileDescriptor);

  /**
   * 网络播放的时候调用的次函数
   */
  boolean startPlay(String url);

  // 停止播放
  void stopPlay() throws IllegalStateException;

  // 获取配置
  RiverRunPlayerConfig getConfig();

  /**
   * Receives the player state as a plain int; no constants for its values are declared here.
   */
  interface MTPlayStateChangedListener {
    void onPlayStateChange(int pMTPlayerState);
  }

  interface MTCompletionListener {
    void onCompletion(boolean isValid);
  }

  /**
   * Both error codes arrive as plain ints, and the listener must return a boolean result.
   */
  interface MTErrorListener {
    boolean onError(int pErrorCode1, int pErrorCode2);
  }

  /**
   * Receives one int per buffering update.
   */
  interface MTBufferStateChangeListener {
    void onBufferingUpdate(int pSecondBufferProgress);
  }
}
