package com.sankuai.titans.base;

/**
 * The state of the web container's page: whether it started another activity, is paused, and is
 * shown.
 */
public interface IActivityStatus {

    boolean isHasStartActivity();

    void setHasStartActivity(boolean hasStartActivity);

    boolean isPause();

    void setPause(boolean isPause);

    boolean isAppear();

    void setAppear(boolean isAppear);
}
