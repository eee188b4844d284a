/*
 * Pause step: when not canceled it tags the pause and saves the remaining delay, and does not move
 * the machine itself. When already canceled it moves at once, to CancelState; otherwise the next
 * state is TimedWaitingState.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckerContext;

/**
 * 开启倒计时后能到暂停状态
 */
public class PauseState extends AbsState {

  protected PauseState(StateMachine machine) {
    super(machine);
  }

  @Override
  public int getState() {
    return 3;
  }

  @Override
  @NonNull
  public State getNextState(@NonNull CheckerContext context) {
    return machine.isCanceled() ? new CancelState(machine) : new TimedWaitingState(machine);
  }

  @Override
  public void onState(@NonNull CheckerContext context) {
    super.onState(context);
    if (!machine.isCanceled()) {
      context.addTag("paused", true);
      // 是否暂停时已经结束倒计时
      long remainDelayMillis = machine.updateRemainDelayMillis();
      if (remainDelayMillis < 0) {
        machine.setRemainDelayMillis(0);
      }
    } else {
      machine.move();
    }
  }
}
