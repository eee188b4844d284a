package com.sankuai.xm.base.service;

/**
 * Runs a task later, off the caller's stack. {@link ServiceManager} is the shared one.
 */
public interface TaskRunner {
    void post(Runnable task);
}
