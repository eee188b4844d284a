/*
 * Holds three boolean playback options, set through the nested Builder; build returns the very
 * instance the Builder has been writing to, so a Builder setter called after build still changes
 * that config.
 */
package com.sankuai.meituan.riverrunplayer.player;

/**
 * 播放器Config，用于定制功能
 */
public class RiverRunPlayerConfig {

  private boolean autoManagerAudioFocus = true; // 是否开启音频焦点模式
  private boolean usingInFloatWindow = false;   // 是否在悬浮窗内播放
  private boolean screenOnWhilePlaying = true;  // 播放时屏幕是否不变暗

  public boolean isAutoManagerAudioFocus() {
    return autoManagerAudioFocus;
  }

  public boolean isScreenOnWhilePlaying() {
    return screenOnWhilePlaying;
  }

  public boolean isUsingInFloatWindow() {
    return usingInFloatWindow;
  }

  public static class Builder {
    private RiverRunPlayerConfig config = new RiverRunPlayerConfig();

    public RiverRunPlayerConfig build() {
      return config;
    }

    public Builder setAutoManageAudioFocusEnabled(boolean enabled) {
      config.autoManagerAudioFocus = enabled;
      return this;
    }

    public Builder setScreenOnWhilePlaying(boolean enabled) {
      config.screenOnWhilePlaying = enabled;
      return this;
    }

    public Builder setUsingInFloatWindowEnabled(boolean enable) {
      config.usingInFloatWindow = enable;
      return this;
    }

  }

  /**
   * Package-private, so code in this package can change the screen-on option after the config was
   * built.
   */
  void setScreenOnWhilePlaying(boolean bool) {
    screenOnWhilePlaying = bool;
  }
}
