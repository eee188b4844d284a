package com.sankuai.ngboss.app.monitor;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Each constant carries the action name string that getActionName returns.
 */
public enum RmsMonitorAction {
    CLIENT_RECEIVE_ACTION("CLIENT_RECEIVE"),
    CLIENT_SEND_ACTION("CLIENT_SEND");

    /**
     * Built once from values() when the class loads, so getEntries always returns this same
     * object.
     */
    private static final t23 $ENTRIES = u23.a(values());
    @NotNull
    private final String actionName;

    RmsMonitorAction(String actionName) {
        this.actionName = actionName;
    }

    @NotNull
    public static t23<RmsMonitorAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getActionName() {
        return actionName;
    }
}
