/*
 * Terminal step: shuts down the machine's executor, derives durations from the timestamps the
 * machine keeps by state number, adds the final tags and reports every tag through the logger. Its
 * next state is itself.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

/**
 * 一次白屏检测的终点
 */
public class FinishState extends AbsState {

  protected FinishState(StateMachine machine) {
    super(machine);
  }

  @Override
  public int getState() {
    return 7;
  }

  @Override
  public void onState(@NonNull CheckerContext context) {
    super.onState(context);
    machine.shutdownExecutor();
    // Duration runs from the StartState timestamp to this state's; imageAnalyseDuration is added
    // only when an AnalyseState timestamp exists, since a canceled check can skip analysis.
    long finishTimeStamp = machine.timestamps.get(getState());
    // 1: StartState, 5: AnalyseState
    long duration = finishTimeStamp - machine.timestamps.get(1);
    context.addTag("detectionDuration", duration);
    context.addTag("isWhiteScreen", machine.getIsWhiteScreen());
    context.addTag("TYPE_REPORT", "KEY_FINISH");
    Long analyseTimestamp = machine.timestamps.get(5);
    if (analyseTimestamp != null) {
      context.addTag("imageAnalyseDuration", finishTimeStamp - analyseTimestamp);
    }
    context.Logger().report(WhiteScreenChecker.TAG, duration, context.getTags());
  }

  @Override
  @NonNull
  public State getNextState(@NonNull CheckerContext context) {
    // Returning itself makes this state a fixed point for the machine.
    return this;
  }
}
