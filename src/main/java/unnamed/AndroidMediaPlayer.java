/*
 * Adapts the platform MediaPlayer to the ListenerHost player contract. Most calls forward straight
 * to one MediaPlayer created in the constructor, and all seven of its event callbacks go to one
 * nested listener that relays them as notify calls on the host. A seek requested through
 * seekToPosition is held in pendingSeekPosition and applied in onPrepared, just before listeners
 * hear that the player is ready. State queries that the platform rejects return false or 0 instead
 * of throwing.
 */
package unnamed;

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

public final class AndroidMediaPlayer extends ListenerHost {

    /**
     * Created once in the constructor and never replaced, so after release this wrapper cannot
     * play again.
     */
    private final MediaPlayer mediaPlayer;

    private final PlayerEventListener eventListener;

    /**
     * Milliseconds saved by seekToPosition; a value of 0 or below means nothing is pending.
     */
    private long pendingSeekPosition;

    public AndroidMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // The stream type is set before any data source, because MediaPlayer accepts it only
        // before preparation.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        eventListener = new PlayerEventListener(this);
        // Registration happens in the constructor, so every callback is in place before a data
        // source or prepare call can be made.
        attachListeners();
    }

    private void attachListeners() {
        mediaPlayer.setOnPreparedListener(eventListener);
        mediaPlayer.setOnCompletionListener(eventListener);
        mediaPlayer.setOnBufferingUpdateListener(eventListener);
        mediaPlayer.setOnSeekCompleteListener(eventListener);
        mediaPlayer.setOnVideoSizeChangedListener(eventListener);
        mediaPlayer.setOnErrorListener(eventListener);
        mediaPlayer.setOnInfoListener(eventListener);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        mediaPlayer.setDataSource(fd, offset, length);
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
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setMediaKey(String mediaKey) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setAudioStreamType(int audioStream) {
        mediaPlayer.setAudioStreamType(audioStream);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        // MediaPlayer throws IllegalStateException when queried in an invalid state, such as after
        // release, and that case reads as not playing.
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public Map<String, Object> getMetadata() {
        return new HashMap<>();
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Uses the same guard as isPlaying: an invalid state gives position 0, and the platform's
        // int milliseconds are widened to long.
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        // Returns 0 on an invalid state, while a -1 that MediaPlayer reports when no duration is
        // available passes through unchanged.
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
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

    public void seekToMillis(long position) throws IllegalStateException {
        // Narrows the long to the int the platform seek takes, then uses the same frame-accuracy
        // choice as seekTo.
        seekTo((int) position);
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        // The native player is released first, and the host-side listeners are reset after it.
        mediaPlayer.release();
        resetListeners();
    }

    @Override
    public void setRate(float rate) {
        // PlaybackParams exists only from API 23, so older devices keep normal speed with no
        // signal to the caller, and any failure from setPlaybackParams is swallowed, so this call
        // never throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(rate);
            try {
                mediaPlayer.setPlaybackParams(playbackParams);
            } catch (Throwable ignore) {
                // 无视
            }
        }
    }

    @Override
    public void seekToPosition(long position) {
        // Only stores the position, and no seek happens until the next onPrepared calls
        // applyPendingSeek; a later call overwrites an earlier one.
        this.pendingSeekPosition = position;
    }

    @Override
    public void seekTo(int position) throws IllegalStateException {
        // From API 26, SEEK_CLOSEST lands on the frame nearest the position rather than only on a
        // sync frame, while older devices use the one-argument seek, whose landing point the
        // platform chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo(position);
        }
    }

    public void applyPendingSeek() {
        // Only positive positions seek, so 0 means no pending seek. The value is cleared once
        // applied, so a later prepare does not seek to it again.
        if (pendingSeekPosition > 0) {
            seekToMillis(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
    }

    /**
     * Holds the wrapper only weakly, so the MediaPlayer's references to this listener do not keep
     * the wrapper reachable on their own, and each callback does nothing once the wrapper is gone.
     */
    private static class PlayerEventListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        private final WeakReference<AndroidMediaPlayer> playerRef;

        public PlayerEventListener(AndroidMediaPlayer androidPlayer) {
            this.playerRef = new WeakReference<>(androidPlayer);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AndroidMediaPlayer androidPlayer = playerRef.get();
            if (androidPlayer == null) {
                return;
            }
            // 播放前先把seek触发
            androidPlayer.applyPendingSeek();
            // Listeners are notified only after the pending seek has been issued, so they see a
            // prepared player that is already seeking.
            androidPlayer.notifyOnPrepared();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            ListenerHost androidPlayer = playerRef.get();
            if (androidPlayer == null) {
                return;
            }
            androidPlayer.notifyOnCompletion();
        }


        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            ListenerHost androidPlayer = playerRef.get();
            if (androidPlayer == null) {
                return;
            }
            androidPlayer.notifyOnBufferingUpdate(percent);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            ListenerHost androidPlayer = playerRef.get();
            if (androidPlayer == null) {
                return;
            }
            androidPlayer.notifyOnSeekComplete();
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            ListenerHost androidPlayer = playerRef.get();
            if (androidPlayer == null) {
                return;
            }
            // MediaPlayer reports only width and height, so the remaining two arguments are fixed
            // at 1.
            androidPlayer.notifyOnVideoSizeChanged(width, height, 1, 1);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ListenerHost androidPlayer = playerRef.get();
            // Returning false when the wrapper is gone tells MediaPlayer the error was not
            // handled, so the platform goes on to call onCompletion.
            return androidPlayer != null && androidPlayer.notifyOnError(what, extra);

        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            ListenerHost androidPlayer = playerRef.get();
            // Follows the same pattern as onError: false when the wrapper is gone, otherwise
            // whatever the host's listeners return.
            return androidPlayer != null && androidPlayer.notifyOnInfo(what, extra);
        }
    }
}
