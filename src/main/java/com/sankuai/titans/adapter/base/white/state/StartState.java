/*
 * Start step: reports a start event carrying the current tags, then reads the strategy's delay. A
 * negative delay cancels the check; otherwise the delay is stored as the remaining wait and the
 * start timestamp is updated. It then moves the machine, to CancelState if canceled and to
 * TimedWaitingState otherwise.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

/**
 * 一次白屏检测的起点
 */
public class StartState extends AbsState {

  protected StartState(StateMachine machine) {
    super(machine);
  }

  @Override
  public int getState() {
    return 1;
  }

  @Override
  @NonNull
  public State getNextState(@NonNull CheckerContext context) {
    return machine.isCanceled() ? new CancelState(machine) : new TimedWaitingState(machine);
  }

  @Override
  public void onState(@NonNull CheckerContext context) {
    super.onState(context);
    context.addTag("TYPE_REPORT", "KEY_START");
    // TYPE_REPORT is set just before this so the report is marked as the start event; FinishState
    // later overwrites the same key with KEY_FINISH.
    context.Logger().report(WhiteScreenChecker.TAG, 1.0, context.getTags());
    long delayMillis = context.getStrategy().delayMillis();
    // Zero is accepted and stored as no wait; only negative values cancel.
    if (delayMillis < 0) {
      final String msg = "remain delay time < 0";
      machine.setCanceled(null, msg);
      context.Logger().warn(WhiteScreenChecker.TAG, "delay < 0: " + delayMillis);
    } else {
      context.addTag("timerInterval", delayMillis);
      machine.setRemainDelayMillis(delayMillis);
      machine.updateStartTimestamp();
    }
    machine.move();
  }
}
