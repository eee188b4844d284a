/*
 * Creates a RiverRunPlayer with the given context and hardware mode only when PlayerEngine reports
 * ready, and otherwise returns null, so callers must check the result.
 */
package com.sankuai.meituan.riverrunplayer.player;

import android.content.Context;

import unnamed.PlayerEngine;

/**
 * @function play的工厂类
 */
public class RiverRunPlayerFactory {

  // 创建直播流播放器
  public static IMTRiverRunPlayer createRiverRunPlayer(Context pContext, int hardwareMode) {
    if (!PlayerEngine.getInstance().isEngineReady()) {
      return null;
    }
    return new RiverRunPlayer(pContext, hardwareMode);
  }
}
