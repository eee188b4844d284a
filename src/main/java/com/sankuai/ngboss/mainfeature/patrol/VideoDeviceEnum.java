/*
 * Lists device states, each with an integer status (0 offline, 1 online, 2 upgrading) and a
 * readable tip. The static Companion instance offers getTipByStatus, which turns a raw status into
 * its tip so callers don't have to loop over the constants themselves.
 */
package com.sankuai.ngboss.mainfeature.patrol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoDeviceEnum {
    OFF_LINE(0, "离线"),
    ONLINE(1, "在线"),
    UP_GRADE(2, "升级");

    private static final EnumEntries<VideoDeviceEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int status;
    @NotNull
    private final String tip;

    VideoDeviceEnum(int status, @NotNull String tip) {
        this.status = status;
        this.tip = tip;
    }

    @NotNull
    public static EnumEntries<VideoDeviceEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getStatus() {
        return status;
    }

    @NotNull
    public final String getTip() {
        return tip;
    }

    public static final class Companion {
        /**
         * Returns the tip of the device status, or null when no status matches.
         */
        @Nullable
        public final String getTipByStatus(int status) {
            VideoDeviceEnum videoDeviceEnum = null;
            // A linear scan in declaration order that stops at the first match: getTipByStatus(2)
            // returns the tip of UP_GRADE, while 5 matches nothing and leaves null.
            for (VideoDeviceEnum videoDeviceEnum1 : VideoDeviceEnum.values()) {
                if (videoDeviceEnum1.getStatus() == status) {
                    videoDeviceEnum = videoDeviceEnum1;
                    break;
                }
            }
            return videoDeviceEnum != null ? videoDeviceEnum.getTip() : null;
        }

        private Companion() {}
    }
}
