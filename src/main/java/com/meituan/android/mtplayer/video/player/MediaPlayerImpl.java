/*
 * Adapts Android's MediaPlayer to Player2: most calls forward directly, and MediaPlayer callbacks
 * go to a static ListenerAdapter that turns them into BasePlayer notifications. A start position
 * stored before preparing is applied by a seek once preparation finishes, just before listeners
 * hear onPrepared. isPlaying, getCurrentPosition and getDuration catch IllegalStateException and
 * return false or 0, so they can be polled in any player state. release frees the platform player
 * and drops all listeners, and the instance cannot be played again afterwards.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * use MediaPlayer to play.
 */
public final class MediaPlayerImpl extends BasePlayer {
    /**
     * Created in the constructor and owned for this object's life; nearly every Player2 call
     * delegates to it.
     */
    private final MediaPlayer mediaPlayer;

    /**
     * One adapter instance registered for all seven MediaPlayer callback kinds.
     */
    private final ListenerAdapter listenerAdapter;

    // starting position in ms
    private long startPosition;

    /**
     * The stream type is set before any data source, and callbacks are registered once here, so
     * reset keeps them wired.
     */
    public MediaPlayerImpl() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        listenerAdapter = new ListenerAdapter(this);
        registerListeners();
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mediaPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor descriptor, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        mediaPlayer.setDataSource(descriptor, offset, length);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    /**
     * MediaPlayer throws IllegalStateException in states such as error or released; this reports
     * those as not playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * On API 26+ the seek targets the closest frame rather than a sync frame, giving an exact
     * position; older versions use the plain seek.
     */
    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * The cast keeps only the low 32 bits, so values above Integer.MAX_VALUE ms (about 24.8 days)
     * wrap to other numbers.
     */
    public void seekToMs(long msec) throws IllegalStateException {
        seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * The platform player is freed first, then listeners are cleared, so later adapter callbacks
     * reach no listener.
     */
    @Override
    public void release() {
        mediaPlayer.release();
        clearListeners();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }


    /**
     * PlaybackParams exists only on API 23+, so older devices ignore the call; any failure from
     * setPlaybackParams, such as a bad speed or state, is swallowed.
     */
    @Override
    public void setSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            try {
                mediaPlayer.setPlaybackParams(params);
            } catch (Throwable ignore) {

            }
        }
    }

    @Override
    public void setAudioStreamType(int audioStreamType) {
        mediaPlayer.setAudioStreamType(audioStreamType);
    }

    /**
     * Only stored here; it takes effect in restoreStartPosition when preparation completes.
     */
    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Seeks once and zeroes the field so a later prepare does not seek again; 0 or a negative
     * value means no seek. Example: setStartPosition(5000), then onPrepared leads to seekTo(5000),
     * and the field becomes 0.
     */
    public void restoreStartPosition() {
        if (startPosition > 0) {
            seekToMs(startPosition);
            startPosition = 0;
        }
    }

    @Override
    public int getPlayerType() {
        return 0;
    }

    @Override
    public void setUserAgent(String ua) {
        // no-op
    }

    /**
     * The same adapter serves every callback and routes each one to the matching notify method.
     */
    private void registerListeners() {
        mediaPlayer.setOnPreparedListener(listenerAdapter);
        mediaPlayer.setOnCompletionListener(listenerAdapter);
        mediaPlayer.setOnBufferingUpdateListener(listenerAdapter);
        mediaPlayer.setOnSeekCompleteListener(listenerAdapter);
        mediaPlayer.setOnVideoSizeChangedListener(listenerAdapter);
        mediaPlayer.setOnErrorListener(listenerAdapter);
        mediaPlayer.setOnInfoListener(listenerAdapter);
    }

    /**
     * A new empty map on each call, so nothing a caller puts in it persists.
     */
    @Override
    public Map<String, Object> getExtras() {
        return new HashMap<>();
    }

    /**
     * Static and holding the wrapper only through a WeakReference, so the adapter registered on
     * MediaPlayer has no strong path back to MediaPlayerImpl. Once the wrapper is collected, each
     * callback does nothing, and the error and info callbacks return false.
     */
    private static class ListenerAdapter implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener {

        private final WeakReference<MediaPlayerImpl> playerRef;

        public ListenerAdapter(MediaPlayerImpl player) {
            this.playerRef = new WeakReference<>(player);
        }

        /**
         * The start-position seek is issued before listeners are told, so a listener that calls
         * start does so after that seek request.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {
            MediaPlayerImpl player = playerRef.get();
            if (player == null) {
                return;
            }
            player.restoreStartPosition();
            player.notifyPrepared();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            MediaPlayerImpl player = playerRef.get();
            if (player == null) {
                return;
            }
            player.notifyCompletion();
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            MediaPlayerImpl player = playerRef.get();
            if (player == null) {
                return;
            }
            player.notifyBufferingUpdate(percent);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            MediaPlayerImpl player = playerRef.get();
            if (player == null) {
                return;
            }
            player.notifySeekComplete();
        }

        /**
         * MediaPlayer gives no sample aspect ratio, so 1:1 is passed.
         */
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            MediaPlayerImpl player = playerRef.get();
            if (player == null) {
                return;
            }
            player.notifyVideoSizeChanged(width, height, 1, 1);
        }

        /**
         * Returning false marks the error unhandled, and under MediaPlayer's contract
         * OnCompletionListener is then called, which reaches notifyCompletion.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            MediaPlayerImpl player = playerRef.get();
            return player != null && player.notifyError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            MediaPlayerImpl player = playerRef.get();
            return player != null && player.notifyInfo(what, extra);
        }
    }
}
