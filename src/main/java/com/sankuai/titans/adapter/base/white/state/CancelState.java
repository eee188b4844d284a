/*
 * Cancel step: records that the check was canceled and why as tags, then moves the machine, whose
 * next state is always FinishState, so a canceled check is still reported.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckerContext;

/**
 * 取消漂移到这里
 */
public class CancelState extends AbsState {

  protected CancelState(StateMachine machine) {
    super(machine);
  }

  @Override
  public int getState() {
    return 6;
  }

  @Override
  @NonNull
  public State getNextState(@NonNull CheckerContext context) {
    return new FinishState(machine);
  }

  @Override
  public void onState(@NonNull CheckerContext context) {
    super.onState(context);
    context.addTag("canceled", true);
    context.addTag("reasonForEnding", machine.getCancelReason());
    machine.move();
  }
}
