/*
 * Lists video player events, each pairing an event name string with a numeric code. Codes run 1 to
 * 5 for the RN-style events and 11 to 14 for the rest, leaving a gap between 5 and 11.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VideoEventType {
    VIDEO_PLAY("videoPlay", 1),
    VIDEO_STOP("videoStop", 2),
    VIDEO_PAUSE("videoPause", 3),
    ENTER_FULL_SCREEN_RN("enterFullScreen", 4),
    EXIT_FULL_SCREEN_RN("exitFullScreen", 5),
    ENTER_FULL_SCREEN_NATIVE("onFullScreenTapped", 11),
    EXIT_FULL_SCREEN_NATIVE("onPortraitScreenTapped", 12),
    ON_TIME_CHANGE("onTimeChange", 13),
    CREATE_QUESTION("onCreateQuestion", 14);

    /**
     * Built once from values() when the class initializes, listing the constants in declaration
     * order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int code;

    @NotNull
    private final String eventName;

    /**
     * The name comes first and the code second, matching the order used in each constant
     * declaration above.
     */
    VideoEventType(String eventName, int code) {
        this.eventName = eventName;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
