/*
 * Result codes, each carrying an int code returned by getCode. SUCCESS and RECEIVED both use 0, so
 * a lookup by code alone cannot tell them apart.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VoiceResultCode {
    SUCCESS(0),
    TTS_VOICE_PLAY_FAILED(1),
    DATA_PARSE_ERR(2),
    DATA_PARAM_ERR(3),
    OFFLINE_MSG(4),
    SWITCH_OFF(5),
    TIME_OUT_ONE_MINUTE(6),
    WITHOUT_PAY_METHOD(7),
    WITHOUT_PAY_AMOUNT(8),
    WITHOUT_VOICE_LIST(9),
    UNSUPPORT_BIZ_TYPE(10),
    RECEIVED(0);

    /**
     * Kotlin enum-entries list built from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int code;

    VoiceResultCode(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
