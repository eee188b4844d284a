/*
 * Stores a current and a target int state that callers set; it makes no transitions itself and
 * only tests them against fixed numbers, for example current in 2 to 8 inclusive, target equal to
 * 3, current equal to 4.
 */
package com.sankuai.meituan.riverrunplayer.player;

class PlayStateManager {

  private int mCurrentState = 0; // 当前状态
  private int mTargetState = 0;  // 目标状态

  void updateCurrentAndTargetState(int currentState, int targetState) {
    mCurrentState = currentState;
    mTargetState = targetState;
  }

  boolean isCurrentStateValid() {
    return (mCurrentState >= 2) && (mCurrentState <= 8);
  }

  boolean isNeedPlaying() {
    return mTargetState == 3;
  }

  boolean isPausedState() {
    return (mCurrentState == 4);
  }

  void updateCurrentState(int currentState) {
    mCurrentState = currentState;
  }

  void updateTargetState(int targetState) {
    mTargetState = targetState;
  }
}
