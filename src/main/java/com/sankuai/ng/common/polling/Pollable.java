package com.sankuai.ng.common.polling;

/**
 * Ties on next run time are broken by higher getPriorityLevel first.
 */
public interface Pollable {

    /**
     * @return 优先级，数值越大，优先级越高，越先执行
     */
    int getPriorityLevel();

    /**
     * @return 是否启用
     */
    boolean isEnabled();

    /**
     * @return 轮询任务的name
     */
    String getName();

    /**
     * 轮询任务触发时执行的方法，不需要主动做线程切换
     */
    void execute();
}
