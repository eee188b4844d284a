/*
 * Waits out the debounce delay through the machine's main-thread handler, then goes to cancel,
 * pause or screenshot, in that order of priority.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.sankuai.titans.adapter.base.white.CheckerContext;

public class TimedWaitingState extends AbsState {

    protected TimedWaitingState(StateMachine machine) {
        super(machine);
    }

    @Override
    public State getNextState(CheckerContext context) {
        if (machine.isCanceled()) {
            return new CancelState(machine);
        }
        if (machine.needPause()) {
            return new PauseState(machine);
        }
        return new ScreenshotState(machine);
    }

    @Override
    public void onState(CheckerContext context) {
        super.onState(context);
        // On resume after a pause, it clears the flag and restarts the timestamp, so the next wait
        // uses only the remaining delay.
        if (machine.needPause()) {
            machine.proceed();
            machine.updateStartTimestamp();
        }
        machine.startTimedWaiting();
    }

    @Override
    public int getState() {
        return 2;
    }

}
