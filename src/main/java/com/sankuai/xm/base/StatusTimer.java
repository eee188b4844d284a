/*
 * Records a current integer state and the wall-clock time it was entered, then notifies subclasses
 * through onStateChanged.
 */
package com.sankuai.xm.base;

/**
 * @Description: 用来记录状态的工具，主要用来记录各状态的起始时间
 */
public class StatusTimer {
    private long stateTime;
    private int state;

    public int getState() {
        return state;
    }

    public long getStateTime() {
        return stateTime;
    }

    public void setState(int state) {
        this.state = state;
        // 状态为0时不记录起始时间
        if (state == 0) {
            stateTime = 0;
        } else {
            stateTime = System.currentTimeMillis();
        }
        onStateChanged(state);
    }

    /**
     * Called after state and stateTime are updated. It is empty here, for subclasses to override.
     */
    protected void onStateChanged(int state) {

    }
}
