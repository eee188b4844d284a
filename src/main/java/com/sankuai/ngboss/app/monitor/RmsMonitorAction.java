/*
 * Names two monitor actions, each holding a fixed string, CLIENT_RECEIVE or CLIENT_SEND, that
 * getActionName returns; getEntries returns a list built once from values() when the class
 * initializes.
 */
package com.sankuai.ngboss.app.monitor;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsMonitorAction {
    CLIENT_RECEIVE_ACTION("CLIENT_RECEIVE"),
    CLIENT_SEND_ACTION("CLIENT_SEND");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String actionName;

    RmsMonitorAction(String actionName) {
        this.actionName = actionName;
    }

    @NotNull
    public static EnumEntries<RmsMonitorAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getActionName() {
        return actionName;
    }
}
