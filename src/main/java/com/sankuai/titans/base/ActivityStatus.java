/*
 * Holds three boolean flags behind IActivityStatus: whether an activity was started, paused, or
 * has appeared. All start false, and setters store values as given, with no checks or
 * synchronization.
 */
package com.sankuai.titans.base;

class ActivityStatus implements IActivityStatus {
    private boolean hasStartActivity;
    private boolean isPause;
    private boolean isAppear;

    @Override
    public boolean isHasStartActivity() {
        return this.hasStartActivity;
    }

    @Override
    public void setHasStartActivity(boolean hasStartActivity) {
        this.hasStartActivity = hasStartActivity;
    }

    @Override
    public boolean isPause() {
        return this.isPause;
    }

    @Override
    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    @Override
    public boolean isAppear() {
        return this.isAppear;
    }

    @Override
    public void setAppear(boolean isAppear) {
        this.isAppear = isAppear;
    }
}
