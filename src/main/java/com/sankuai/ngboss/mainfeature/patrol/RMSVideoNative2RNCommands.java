/*
 * Maps video events, from preparing and progress to errors, snapshots, TCP speed and 4G playback,
 * to a command name string and an integer id from 10 to 18. getCommandName() and getCommandId()
 * read these back.
 */
package com.sankuai.ngboss.mainfeature.patrol;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RMSVideoNative2RNCommands {
    ON_VIDEO_PREPARING("onVideoPreparing", 10),
    ON_VIDEO_PREPARED("onVideoPrepared", 11),
    ON_VIDEO_PROGRESS("onVideoProgress", 12),
    ON_VIDEO_COMPLETED("onVideoCompleted", 13),
    ON_VIDEO_ERROR("onVideoError", 14),
    ON_SNAPSHOT_CAPTURED("onSnapshotCaptured", 15),
    ON_SNAPSHOT_CAPTURED_FAILED("onSnapshotCaptureFailed", 16),
    ON_TCP_SPEED("onTcpSpeed", 17),
    /**
     * The ids run from 10 to 18 with no gaps and don't overlap the 1 to 7 of
     * RMSVideoRN2NativeCommands, so an id alone shows which of these two enums it comes from.
     */
    ON_4G_PLAY("on4GPlay", 18);

    private static final EnumEntries<RMSVideoNative2RNCommands> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String commandName;
    private final int commandId;

    RMSVideoNative2RNCommands(@NotNull String commandName, int commandId) {
        this.commandName = commandName;
        this.commandId = commandId;
    }

    @NotNull
    public static EnumEntries<RMSVideoNative2RNCommands> getEntries() {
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
