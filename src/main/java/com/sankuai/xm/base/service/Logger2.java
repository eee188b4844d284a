/*
 * Declares a logging contract: four levels taking a message, tag and arguments, plus two methods
 * that log a throwable.
 */
package com.sankuai.xm.base.service;

/**
 * Logging service.
 */
public interface Logger2 {
    void info(Object msg, String tag, Object... args);

    void logThrowable(Object msg, Throwable e);

    /**
     * Unlike logThrowable, this also takes a tag and arguments.
     */
    void logException(Object msg, Throwable e, String tag, Object... args);

    void debug(Object msg, String tag, Object... args);

    void warn(Object msg, String tag, Object... args);

    void error(Object msg, String tag, Object... args);
}
