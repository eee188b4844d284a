// Stand-in for the speech SDK's log level (com.meituan.ai.speech.base.log.SPLogLevel), which no
// registry serves. Levels are ordered from quiet to verbose; value grows with verbosity.
package com.meituan.ai.speech.base.log;

/**
 * How much the speech SDK logs: NONE logs nothing, DEBUG logs everything.
 */
public enum SPLogLevel {
    NONE(0), ERROR(1), WARN(2), DEBUG(3);

    private final int value;

    SPLogLevel(int value) {
        this.value = value;
    }

    /** The numeric level; a higher value logs more. */
    public int getValue() {
        return value;
    }
}
