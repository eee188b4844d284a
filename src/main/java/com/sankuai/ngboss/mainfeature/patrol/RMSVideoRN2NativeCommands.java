/*
 * Maps video control actions, from play, pause and stop to full-screen switches, snapshot capture
 * and display mode, to a command name string and an integer id from 1 to 7.
 */
package com.sankuai.ngboss.mainfeature.patrol;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RMSVideoRN2NativeCommands {
    VIDEO_PLAY("videoPlay", 1),
    /**
     * Here pause is 2 and stop is 3, the reverse of VideoCommandEnum, so an id must be resolved
     * against the same enum it came from.
     */
    VIDEO_PAUSE("videoPause", 2),
    VIDEO_STOP("videoStop", 3),
    ENTER_FULL_SCREEN_RN("enterFullScreen", 4),
    EXIT_FULL_SCREEN_RN("exitFullScreen", 5),
    SNAPSHOT_CAPTURE("captureSnapshot", 6),
    DISPLAY_MODE("displayMode", 7);

    private static final EnumEntries<RMSVideoRN2NativeCommands> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String commandName;
    private final int commandId;

    RMSVideoRN2NativeCommands(@NotNull String commandName, int commandId) {
        this.commandName = commandName;
        this.commandId = commandId;
    }

    @NotNull
    public static EnumEntries<RMSVideoRN2NativeCommands> getEntries() {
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
