/*
 * Checked exception with a message and optional cause, thrown by Holder.get.
 */
package com.sankuai.xm.base.service;

/**
 * 服务异常
 *
 */
public class ServiceException extends Exception {
    public ServiceException(String msg) {
        super(msg);
    }

    public ServiceException(String msg, Throwable e) {
        super(msg, e);
    }
}
