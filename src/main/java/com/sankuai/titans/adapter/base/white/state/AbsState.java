/*
 * Base for checker states. Entering a state stores the current time under that state's number in
 * the machine's shared timestamps map. It then logs the elapsed time since state 1.
 */
package com.sankuai.titans.adapter.base.white.state;

import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public abstract class AbsState implements State {

    protected final StateMachine machine;

    protected AbsState(StateMachine stateMachine) {
        this.machine = stateMachine;
    }

    @Override
    public void onState(CheckerContext context) {
        //统计耗时，相对开始状态(1)
        machine.timestamps.put(getState(), System.currentTimeMillis());
        // State 1 must already have a timestamp. For example, if state 1 was stored at 1000 and
        // this state at 1250, the log shows time=250.
        context.Logger().info(WhiteScreenChecker.TAG,"onState: "
                + getState() + " " + getClass().getSimpleName()
                + " time=" + (machine.timestamps.get(getState()) - machine.timestamps.get(1)));
    }
}
