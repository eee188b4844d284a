package com.sankuai.ng.common.log;

/**
 * A sink that writes log lines at a level under a tag.
 */
public interface Logger2 {

    /**
     * Writes the arguments at the level under the tag.
     */
    void log(LogLevel level, String tag, Object... args);
}
