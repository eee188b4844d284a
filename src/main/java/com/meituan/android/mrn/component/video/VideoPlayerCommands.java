/*
 * Maps the command names sent from JavaScript to numeric ids, and routes each id to the matching
 * method of a VideoCommandHandler. seekTo and setVolume wrap their first argument in SeekArg or
 * VolumeArg first.
 */
package com.meituan.android.mrn.component.video;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

public final class VideoPlayerCommands {
    /**
     * These ids must stay in step with the case labels in dispatch. For example, "seekTo" maps to
     * 5, which reads an int argument.
     */
    public static Map<String, Integer> getCommandIds() {

        Map<String, Integer> dispatcher = MapBuilder.newHashMap();
        dispatcher.put("videoPrepare", 0);
        dispatcher.put("videoStart", 1);
        dispatcher.put("videoPause", 2);
        dispatcher.put("videoRelease", 3);
        dispatcher.put("videoReset", 4);
        dispatcher.put("seekTo", 5);
        dispatcher.put("setVolume", 6);
        return dispatcher;
    }


    /**
     * Does nothing when either the handler or the view is null. Each case returns right away, so
     * exactly one handler method is called.
     */
    public static <T> void dispatch(VideoCommandHandler<T> viewManager, T view, int commandId, ReadableArray args) {
        if (viewManager == null || view == null) {
            return;
        }
        switch (commandId) {
            case 0:
                viewManager.prepare(view);
                return;
            case 1:
                viewManager.start(view);
                return;
            case 2:
                viewManager.pause(view);
                return;
            case 3:
                viewManager.release(view);
                return;
            case 4:
                viewManager.reset(view);
                return;
            case 5:
                // A missing or null first argument makes the command a silent no-op rather than an
                // error.
                if (args == null || args.isNull(0)) {
                    return;
                }
                int value = args.getInt(0);
                viewManager.seekTo(view, new SeekArg(value));
                return;
            case 6:
                if (args == null || args.isNull(0)) {
                    return;
                }
                double volume = args.getDouble(0);
                viewManager.setVolume(view, new VolumeArg(volume));
                return;
            // Ids outside 0 to 6 throw, and the message names the handler class.
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        Integer.valueOf(commandId), viewManager.getClass().getSimpleName()));
        }
    }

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

    /**
     * T is the view type being controlled. Implementations receive commands only through dispatch.
     */
    public interface VideoCommandHandler<T> {
        void prepare(T t);

        void start(T t);

        void pause(T t);

        void release(T t);

        void reset(T t);

        void seekTo(T t, SeekArg seekArg);

        void setVolume(T t, VolumeArg volumeArg);
    }
}
