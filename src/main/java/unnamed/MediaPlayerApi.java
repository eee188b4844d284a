/*
 * Describes a media player as an interface, so callers can drive playback without depending on one
 * implementation. It covers setting a data source from a path, a file descriptor range or a
 * context URI with headers, then preparing, starting, pausing, seeking and releasing. Playback
 * events come back through the nested one-method listener interfaces, each of which gets the
 * player that raised it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public interface MediaPlayerApi {
    Map<String, Object> getMetadata();

    /**
     * Pause, prepareAsync, seekTo and start declare IllegalStateException, so calling them in the
     * wrong player state can throw.
     */
    void pause() throws IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void release();

    void reset();

    /**
     * Takes an int in milliseconds, while seekToPosition takes a long.
     */
    void seekTo(int msec) throws IllegalStateException;

    void setAudioStreamType(int streamType);

    void setOnBufferingUpdateListener(MediaPlayerApi.BufferingUpdateListener listener);

    void setOnCompletionListener(MediaPlayerApi.CompletionListener listener);

    void setOnErrorListener(MediaPlayerApi.ErrorListener listener);

    void setOnPreparedListener(MediaPlayerApi.PreparedListener listener);

    void setOnVideoSizeChangedListener(MediaPlayerApi.VideoSizeChangedListener listener);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSurface(Surface surface);

    void start() throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    boolean isPlaying();

    void setOnSeekCompleteListener(MediaPlayerApi.SeekCompleteListener listener);

    /**
     * Plays length bytes of the descriptor starting at offset.
     */
    void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * Headers travel with the URI request, and SecurityException is declared alongside the I/O
     * errors.
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDisplay(SurfaceHolder holder);

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSessionId();

    void setRate(float rate);

    void seekToPosition(long position);

    void setParameter(int category, String name, long value);

    void setOnTimedTextListener(MediaPlayerApi.TimedTextListener listener);

    void setOnInfoListener(MediaPlayerApi.InfoListener listener);

    void setMediaKey(String key);

    public interface VideoSizeChangedListener {
        /**
         * Also passes the sample aspect ratio as the numerator and denominator sarNum and sarDen,
         * next to the pixel size.
         */
        void onVideoSizeChanged(MediaPlayerApi player, int width, int height, int sarNum, int sarDen);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(MediaPlayerApi player);
    }

    public interface PreparedListener {
        /**
         * Has a default no-op body, so an empty implementation compiles.
         */
        default void onPrepared(MediaPlayerApi player) {
        }
    }

    public interface ErrorListener {
        /**
         * Returns a boolean result for the error, as onInfo does for info events.
         */
        boolean onError(MediaPlayerApi player, int what, int extra);
    }

    public interface CompletionListener {
        void onCompletion(MediaPlayerApi player);
    }

    public interface BufferingUpdateListener {
        /**
         * Reports buffering progress as a percent.
         */
        void onBufferingUpdate(MediaPlayerApi player, int percent);
    }

    public interface InfoListener {
        boolean onInfo(MediaPlayerApi player, int what, int extra);
    }

    public interface TimedTextListener {
        void onTimedText(MediaPlayerApi player);
    }
}
