/*
 * Pairs video commands with a name string and an integer id. Ids 1 to 5 cover play, stop, pause
 * and the RN full-screen switches, and ids 11 to 14 cover native full-screen taps, time changes
 * and question creation.
 */
package com.sankuai.ngboss.mainfeature.patrol;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoCommandEnum {

    VIDEO_PLAY("videoPlay", 1),
    VIDEO_STOP("videoStop", 2),
    VIDEO_PAUSE("videoPause", 3),
    ENTER_FULL_SCREEN_RN("enterFullScreen", 4),
    EXIT_FULL_SCREEN_RN("exitFullScreen", 5),
    /**
     * The ids jump from 5 to 11, so code must not assume they are contiguous or index values() by
     * id.
     */
    ENTER_FULL_SCREEN_NATIVE("onFullScreenTapped", 11),
    EXIT_FULL_SCREEN_NATIVE("onPortraitScreenTapped", 12),
    ON_TIME_CHANGE("onTimeChange", 13),
    CREATE_QUESTION("onCreateQuestion", 14);

    private static final EnumEntries<VideoCommandEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String commandName;
    private final int commandId;

    VideoCommandEnum(@NotNull String commandName, int commandId) {
        this.commandName = commandName;
        this.commandId = commandId;
    }

    @NotNull
    public static EnumEntries<VideoCommandEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getCommandName() {
        return this.commandName;
    }

    public final int getCommandId() {
        return this.commandId;
    }
}
