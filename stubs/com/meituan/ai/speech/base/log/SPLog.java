// Stand-in for the speech SDK's logger (com.meituan.ai.speech.base.log.SPLog), which no registry
// serves: only the level lookup the app calls.
package com.meituan.ai.speech.base.log;

/**
 * The speech SDK's logging switches.
 */
public final class SPLog {

    private SPLog() {
    }

    /** The level whose value is {@code value}, or NONE when no level has it. */
    public static SPLogLevel getLogLevel(int value) {
        for (SPLogLevel level : SPLogLevel.values()) {
            if (level.getValue() == value) {
                return level;
            }
        }
        return SPLogLevel.NONE;
    }
}
