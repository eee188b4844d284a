// Stand-in for the ijk media player library (an in-house ijkplayer fork; a native video engine that no registry
// serves and that is not rebuilt here). It keeps what it is given (source, options, error listener) so that the
// RiverRun player and the video-patrol views run, but decodes and renders nothing: preparing a source reports the
// error MEDIA_ERROR_UNSUPPORTED (-1010) to the error listener, as a player without a decoder for the stream does.
package com.meituan.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

import unnamed.RoomEventType;

/** The ijk player, without its engine: it keeps its settings and plays nothing. */
public class IjkMediaPlayer implements IMediaPlayer {
    /** The error that every prepare reports: no decoder for the stream in this build. */
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    private static final String TAG = "IjkMediaPlayer";

    private final Map<String, String> options = new HashMap<>();
    private String dataSource;
    private OnErrorListener onErrorListener;

    /** Makes a player; the loader would load the native libraries, of which there are none here. */
    public IjkMediaPlayer(IjkLibLoader loader, Context context) {
    }

    /** Sets the engine's native log level (no engine: nothing to set). */
    public static void native_setLogLevel(int level) {
    }

    /** Sets the project id that the engine reports under. */
    public void setProjectId(String projectId) {
        options.put("projectId", projectId);
    }

    /** Sets the SDK version that the engine reports. */
    public void setCurrentSdkVersion(String version) {
        options.put("sdkVersion", version);
    }

    /** Sets the room id that the engine reports under. */
    public void setRoomId(String roomId) {
        options.put("roomId", roomId);
    }

    /** Sets the resolution name of the stream. */
    public void setResolution(String resolution) {
        options.put("resolution", resolution);
    }

    /** Sets the forced frame-drop optimisation (1 on). */
    public void setOptimizeDropframeForce(int enable) {
        options.put("optimizeDropframe", String.valueOf(enable));
    }

    /** Sets the forced open optimisation (1 on). */
    public void setOptimizeOpenForce(int enable) {
        options.put("optimizeOpen", String.valueOf(enable));
    }

    /** Sets one engine option in the given category. */
    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /** Sets one engine option in the given category. */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    /** Sets the stream's address. */
    public void setDataSource(String path) {
        dataSource = path;
    }

    /** Sets the stream's address. */
    public void setDataSource(Context context, Uri uri) {
        dataSource = String.valueOf(uri);
    }

    /** Sets the stream as an open file. */
    public void setDataSource(FileDescriptor fd) {
        dataSource = String.valueOf(fd);
    }

    /** The stream's address, or null. */
    public String getStreamUrl() {
        return dataSource;
    }

    /** Prepares the stream: with no decoder here, the error listener is told MEDIA_ERROR_UNSUPPORTED. */
    public void prepareAsync() {
        Log.w(TAG, "no video engine in this build, cannot play " + dataSource);
        OnErrorListener listener = onErrorListener;
        if (listener != null) {
            listener.onError(this, MEDIA_ERROR_UNSUPPORTED, 0);
        }
    }

    /** Starts playing (nothing was prepared, so nothing plays). */
    public void start() {
    }

    /** Pauses playing. */
    public void pause() {
    }

    /** Stops playing. */
    public void stop() {
    }

    /** Forgets the stream. */
    public void reset() {
        dataSource = null;
    }

    /** Releases the player. */
    public void release() {
        reset();
        resetListeners();
    }

    /** Drops the listeners. */
    public void resetListeners() {
        onErrorListener = null;
    }

    /** Whether it is playing (never: nothing decodes). */
    public boolean isPlaying() {
        return false;
    }

    /** Seeks to the position in ms (nothing to seek in). */
    public void seekTo(long ms) {
    }

    /** The playing position in ms. */
    public long getCurrentPosition() {
        return 0;
    }

    /** The stream's length in ms (unknown). */
    public long getDuration() {
        return 0;
    }

    /** Sets the surface to render on (nothing renders). */
    public void setSurface(Surface surface) {
    }

    /** Sets the volume of both channels. */
    public void setVolume(float left, float right) {
    }

    /** Sets the audio stream type. */
    public void setAudioStreamType(int streamType) {
    }

    /** Hands the engine a room event (kept by no engine). */
    public void handleEvent(RoomEventType eventType, long eventTime) {
    }

    /** Writes one line to the log. */
    public void log(String tag, String category, String message) {
        Log.i(TAG, message);
    }

    /** Reports key values (no reporter here). */
    public void sendKV(Map<String, Float> values) {
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoDecoder() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    /** Bytes a second received (nothing is received). */
    public long getTcpSpeed() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    /** Nothing is prepared here, so this listener is never told. */
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    /** Nothing plays here, so this listener is never told. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /** Nothing buffers here, so this listener is never told. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    /** Nothing seeks here, so this listener is never told. */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    /** No video size is known here, so this listener is never told. */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    /** Told MEDIA_ERROR_UNSUPPORTED when a stream is prepared. */
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** No playback information comes here, so this listener is never told. */
    public void setOnInfoListener(OnInfoListener listener) {
    }
}
