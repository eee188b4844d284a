/*
 * Maps JS command names to integer ids and routes each incoming id to a typed handler.
 * getCommandCodes gives JS its name-to-id table. dispatchCommand switches on the same ids and
 * calls the matching CommandHandler method. For seek and volume it first reads element 0 of the
 * argument array and wraps it in SeekArg or VolumeArg. The generic T lets one routine drive any
 * view type.
 */
package com.meituan.android.mrn.component.video;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

import com.facebook.react.common.MapBuilder;

/**
 * Type safe way of adding commands to the native view from JS
 */
public final class VideoCommands {

    /**
     * Builds a new map on each call. Its names must stay paired with the ids below, or JS commands
     * will reach the wrong case.
     */
    public static Map<String, Integer> getCommandCodes() {
        Map<String, Integer> commands = MapBuilder.newHashMap();
        commands.put("videoPrepare", COMMAND_PREPARE);
        commands.put("videoStart", COMMAND_START);
        commands.put("videoPause", COMMAND_PAUSE);
        commands.put("videoRelease", COMMAND_RELEASE);
        commands.put("videoReset", COMMAND_RESET);
        commands.put("seekTo", COMMAND_SEEK_TO);
        commands.put("setVolume", COMMAND_SET_VOLUME);
        return commands;
    }

    public static final int COMMAND_PREPARE = 0;
    public static final int COMMAND_START = 1;
    public static final int COMMAND_PAUSE = 2;
    public static final int COMMAND_RELEASE = 3;
    public static final int COMMAND_RESET = 4;
    public static final int COMMAND_SEEK_TO = 5;
    public static final int COMMAND_SET_VOLUME = 6;

    public interface CommandHandler<T> {
        void prepare(T view);

        void start(T view);

        void pause(T view);

        void release(T view);

        void reset(T view);

        void seekTo(T view, SeekArg args);

        void setVolume(T view, VolumeArg args);
    }

    /**
     * Holders are built only inside this class, so handlers receive values already read from the
     * JS array.
     */
    public static class SeekArg {
        public final int value;

        SeekArg(int value) {
            this.value = value;
        }
    }

    public static class VolumeArg {
        public final double value;

        VolumeArg(double value) {
            this.value = value;
        }
    }

    public static <T> void dispatchCommand(
            CommandHandler<T> viewCommandHandler,
            T view,
            int commandId,
            @Nullable ReadableArray args) {

        // A null handler or view turns any command into a silent no-op, even an unknown id.
        if (viewCommandHandler == null || view == null) {
            return;
        }

        switch (commandId) {
            case COMMAND_PREPARE:
                viewCommandHandler.prepare(view);
                break;
            case COMMAND_START:
                viewCommandHandler.start(view);
                break;
            case COMMAND_PAUSE:
                viewCommandHandler.pause(view);
                break;
            case COMMAND_RELEASE:
                viewCommandHandler.release(view);
                break;
            case COMMAND_RESET:
                viewCommandHandler.reset(view);
                break;
            case COMMAND_SEEK_TO:
                // A missing array or a null first element skips the seek, and extra elements are
                // ignored. Example: args [3000] calls seekTo with value 3000.
                if (args != null && !args.isNull(0)) {
                    int value = args.getInt(0);
                    SeekArg seekArgs = new SeekArg(value);
                    viewCommandHandler.seekTo(view, seekArgs);
                }
                break;
            case COMMAND_SET_VOLUME:
                // Volume is read as a double and passed on unchecked, so range checks are left to
                // the handler.
                if (args != null && !args.isNull(0)) {
                    double value = args.getDouble(0);
                    VolumeArg volumeArgs = new VolumeArg(value);
                    viewCommandHandler.setVolume(view, volumeArgs);
                }
                break;
            default:
                // Ids outside 0 to 6 throw, and the message names the handler class that received
                // them.
                throw new IllegalArgumentException(String.format(
                        "Unsupported command %d received by %s.",
                        commandId,
                        viewCommandHandler.getClass().getSimpleName()));
        }
    }
}
