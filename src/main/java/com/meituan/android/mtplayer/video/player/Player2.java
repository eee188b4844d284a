package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Common contract for MediaPlayerImpl and NoopPlayer. In BasePlayer, each listener setter keeps
 * one listener of its kind, and a new one replaces the old.
 */
public interface Player2 {

    int getPlayerType();

    /**
     * 获取播放器的扩展字段
     * @return tag,value 键值对
     */
    Map<String, Object> getExtras();

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder sh);

    void setBufferingUpdateListener(Player2.BufferingUpdateListener bufferingUpdateListener);

    void setCompletionListener(Player2.CompletionListener completionListener);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setErrorListener(Player2.ErrorListener errorListener);

    void setInfoListener(Player2.InfoListener infoListener);

    void setStateListener(Player2.StateListener stateListener);

    void setPreparedListener(Player2.PreparedListener preparedListener);

    void setDataSource(FileDescriptor descriptor, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setSeekCompleteListener(Player2.SeekCompleteListener seekCompleteListener);

    void setVideoSizeListener(Player2.VideoSizeListener videoSizeListener);

    /**
     * Position is in milliseconds as an int; setStartPosition instead defers a seek until after
     * prepare.
     */
    void seekTo(int msec) throws IllegalStateException;

    /**
     * In milliseconds. MediaPlayerImpl applies it only when it is positive, once preparation
     * finishes.
     */
    void setStartPosition(long ms);

    void setUserAgent(String ua);

    void setAudioStreamType(int streamType);

    /**
     * Completion is reported through PreparedListener; MediaPlayerImpl issues the start-position
     * seek before notifying.
     */
    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    /**
     * MediaPlayerImpl and NoopPlayer return 0 when the position cannot be read.
     */
    long getCurrentPosition();

    long getDuration();

    void setVolume(float leftVolume, float rightVolume);

    /**
     * 设置播放速度
     */
    void setSpeed(float v);

    /**
     * BasePlayer ignores these events unless a subclass overrides it.
     */
    void onEvent(int event, String s, long data);

    /**
     * After release the player must not be reused; reset keeps it usable for a new data source.
     */
    void release();

    void reset();

    interface BufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content that has been buffered or played thus far
         */
        void onBufferingUpdate(Player2 mp, int percent);
    }

    interface CompletionListener {
        /**
         * Called when the end of a media source has been reached during playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(Player2 mp);
    }

    /**
     * BasePlayer also returns false when no error listener is set.
     */
    interface ErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred
         * @param extra error code from the platform specific component
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(Player2 mp, int what, int extra);
    }

    interface InfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         * @param extra an extra code, specific to the info.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(Player2 mp, int what, int extra);
    }

    interface PreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(Player2 mp);
    }

    interface SeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(Player2 mp);
    }

    /**
     * Declares no callbacks, so a listener set here is stored but never receives anything.
     */
    interface StateListener {
    }

    /**
     * MediaPlayerImpl always passes 1 and 1 for sarNum and sarDen.
     */
    interface VideoSizeListener {
        /**
         * Called to indicate the video size
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         * @param sarNum the numerator of the sample aspect ratio of the video
         * @param sarDen the denominator of the sample aspect ratio of the video
         */
        void onVideoSizeChanged(Player2 mp, int width, int height, int sarNum, int sarDen);
    }
}
