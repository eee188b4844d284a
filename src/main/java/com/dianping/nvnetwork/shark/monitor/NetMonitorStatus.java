/*
 * Network monitor states, each carrying a fixed integer code exposed through getType.
 */
package com.dianping.nvnetwork.shark.monitor;

public enum NetMonitorStatus {
    /**
     * Codes don't follow declaration order: GOOD is 2, MODERATE 3, UNKNOWN -1.
     */
    OFFLINE(0), BAD(1), GOOD(2), MODERATE(3), UNKNOWN(-1);

    private int type;

    NetMonitorStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
