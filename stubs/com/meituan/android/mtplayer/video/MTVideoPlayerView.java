// Stand-in for the maker's video player view (com.meituan.android.mtplayer.video.MTVideoPlayerView,
// a video engine and renderer that is not rebuilt here): a FrameLayout that plays its data source
// through the project's MediaPlayerImpl (the system MediaPlayer) and reports the player's states,
// seeks and video sizes to the callbacks that OnePlayerVodPlayer sets. It draws no video frames.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.callback.ActionCallback;
import com.meituan.android.mtplayer.video.callback.EventCallback;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.error.PlayerError;
import com.meituan.android.mtplayer.video.player.MediaPlayerImpl;
import com.meituan.android.mtplayer.video.player.PlayerType;

import java.util.HashMap;
import java.util.Map;

import unnamed.MediaPlayerApi;

public class MTVideoPlayerView extends FrameLayout {
    /** States reported to IPlayerStateCallback.onStateChanged. */
    public static final int STATE_ERROR = -1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    /**
     * Told of the video's size once the player knows it.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(View view, int width, int height);
    }

    private String business;
    private PlayerType playerType = PlayerType.TYPE_ANDROID;
    private VideoPlayerParam dataSource;
    private MediaPlayerImpl player;
    private IPlayerStateCallback stateCallback;
    private ActionCallback seekCompleteCallback;
    private MediaPlayerApi.PreparedListener netStatusListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private EventCallback eventCallback;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    private boolean looping;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int displayMode;
    private boolean displayOpaque;
    private boolean keepLastFrame;
    private long maxBufferSize;
    private int progressInterval;

    public MTVideoPlayerView(Context context) {
        super(context);
    }

    /** Names the business that plays through this view. */
    public void setBusiness(String business) {
        this.business = business;
    }

    /** Sets the callback told of state changes and errors. */
    public void setPlayStateCallback(IPlayerStateCallback callback) {
        this.stateCallback = callback;
    }

    /** Sets the callback told when a seek has completed. */
    public void setSeekCompleteCallback(ActionCallback callback) {
        this.seekCompleteCallback = callback;
    }

    /** Keeps the network status listener (this stand-in has no network state to report). */
    public void setNetStatusListener(MediaPlayerApi.PreparedListener listener) {
        this.netStatusListener = listener;
    }

    /** Sets the listener told of the video's size. */
    public void setVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    /** Sets the callback told of player events. */
    public void setIPlayerEventCallBack(EventCallback callback) {
        this.eventCallback = callback;
    }

    /** Sets the source that the next prepare or start plays; a new source stops the current one. */
    public void setDataSource(VideoPlayerParam param) {
        if (param != dataSource) {
            stop();
        }
        this.dataSource = param;
    }

    /** Prepares the data source without starting it. */
    public void prepare() {
        startWhenPrepared = false;
        openPlayer();
    }

    /** Starts (or resumes) playing the data source, preparing it first when needed. */
    public void start() {
        if (player != null && prepared) {
            player.start();
            notifyState(STATE_PLAYING);
            return;
        }
        startWhenPrepared = true;
        openPlayer();
    }

    /** Pauses playback. */
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            notifyState(STATE_PAUSED);
        }
    }

    /** Stops playback and frees the player; the data source stays set. */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    /** Stops playback and drops the data source. */
    public void release() {
        stop();
        dataSource = null;
    }

    /** Seeks to the given position in milliseconds. */
    public void seekTo(int position) {
        if (player != null && prepared) {
            player.seekTo(position);
        }
    }

    /** Whether the player is playing. */
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** The duration of the source in milliseconds, 0 before it is prepared. */
    public int getDuration() {
        return player != null && prepared ? (int) player.getDuration() : 0;
    }

    /** The playing position in milliseconds. */
    public int getCurrentPosition() {
        return player != null && prepared ? (int) player.getCurrentPosition() : 0;
    }

    /** Sets the volume of both channels. */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /** Sets how the video fits the view. */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /** Whether playback starts again at the end. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Whether the video surface is opaque. */
    public void setDisplayOpaque(boolean opaque) {
        this.displayOpaque = opaque;
    }

    /** Whether the last frame stays shown after a stop. */
    public void setEnableKeepLastFrame(boolean keep) {
        this.keepLastFrame = keep;
    }

    /** Chooses the decoder kind. */
    public void setPlayerType(PlayerType type) {
        this.playerType = type;
    }

    /** The decoder kind in use. */
    public PlayerType getPlayerType() {
        return playerType;
    }

    /** Caps the player's buffer, in bytes. */
    public void setMaxBufferSize(long size) {
        this.maxBufferSize = size;
    }

    /** Sets the progress callback interval in milliseconds. */
    public void setProgressCallbackInterval(int interval) {
        this.progressInterval = interval;
    }

    /** The player's settings and state, for the debug panel and statistics. */
    public Map<String, Object> getDebugInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("business", business);
        info.put("url", dataSource != null ? dataSource.getVideoUrl() : null);
        info.put("playerType", playerType.name());
        info.put("maxBufferSize", maxBufferSize);
        info.put("progressInterval", progressInterval);
        info.put("displayMode", displayMode);
        info.put("position", getCurrentPosition());
        info.put("duration", getDuration());
        return info;
    }

    private void openPlayer() {
        if (player != null || dataSource == null || dataSource.getVideoUrl() == null) {
            return;
        }
        player = new MediaPlayerImpl();
        player.setVolume(leftVolume, rightVolume);
        player.setPreparedListener(mp -> {
            prepared = true;
            notifyState(STATE_PREPARED);
            if (startWhenPrepared) {
                start();
            }
        });
        player.setCompletionListener(mp -> {
            notifyState(STATE_COMPLETED);
            if (looping && player != null) {
                player.seekTo(0);
                player.start();
                notifyState(STATE_PLAYING);
            }
        });
        player.setSeekCompleteListener(mp -> {
            if (seekCompleteCallback != null) {
                seekCompleteCallback.onAction();
            }
        });
        player.setVideoSizeListener((mp, width, height, sarNum, sarDen) -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(this, width, height);
            }
        });
        player.setErrorListener((mp, what, extra) -> {
            notifyError(what, extra);
            return true;
        });
        try {
            player.setDataSource(dataSource.getVideoUrl());
            player.prepareAsync();
        } catch (Exception e) {
            notifyError(STATE_ERROR, 0);
        }
    }

    private void notifyState(int state) {
        if (stateCallback != null) {
            stateCallback.onStateChanged(state);
        }
    }

    private void notifyError(int what, int extra) {
        stop();
        if (stateCallback != null) {
            PlayerError error = new PlayerError();
            error.what = what;
            error.extra = extra;
            stateCallback.onError(STATE_ERROR, error);
        }
    }
}
