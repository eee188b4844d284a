/*
 * Lists three patrol states, each pairing an integer code with a display label, and lets callers
 * turn a stored code back into its label through the companion.
 */
package com.sankuai.ngboss.mainfeature.patrol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PatrolStatus {
    /**
     * Lookups compare the code field and do not use the ordinal.
     */
    OFF_LINE(0, "离线"),
    ONLINE(1, "在线"),
    UP_GRADE(2, "升级");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final int code;
    @NotNull
    private final String label;


    private PatrolStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Scans values() linearly for the first matching code. For example, labelOf(2) returns the
         * UP_GRADE label, while labelOf(3) or any other unknown code returns null.
         */
        @Nullable
        public final String labelOf(int code) {
            PatrolStatus[] statuses = PatrolStatus.values();
            for (PatrolStatus status : statuses) {
                if (status.getCode() == code) {
                    return status.getLabel();
                }
            }
            return null;
        }
    }
}
