/*
 * Gives each monitor outcome an integer code; the constant names match RmsMonitorDesc one for one,
 * and getEntries returns them in declaration order.
 */
package com.sankuai.ngboss.app.monitor;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsMonitorResultCode {
    SUCCESS(0),
    TTS_VOICE_PLAY_FAILED(1),
    DATA_PARSE_ERR(2),
    DATA_PARAM_ERR(3),
    OFFLINE_MSG(4),
    SWITCH_OFF(5),
    TIME_OUT_ONE_MINUTE(6),
    WITHOUT_PAY_METHOD(7),
    WITHOUT_PAY_AMOUNT(8),
    /**
     * Shares code 0 with SUCCESS, so the integer alone cannot tell these two constants apart.
     */
    RECEIVED(0)
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;
    RmsMonitorResultCode(int code) {
        this.code = code;
    }
    @NotNull
    public static EnumEntries<RmsMonitorResultCode> getEntries() {
        return $ENTRIES;
    }
    public final int getCode() {
        return code;
    }
}
