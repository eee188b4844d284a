/*
 * A FrameLayout that hosts a VOD player view and reports its playback to JavaScript. The
 * constructor calls initPlayer, which creates the player, attaches the view and registers an event
 * listener. That listener turns player event codes into one of the int play-state constants and
 * dispatches matching events through UIManagerModule's event dispatcher, tagged with this view's
 * id. The control methods (start, resume, pause, stop, release) drive the player and also write
 * the same playState field, so player events and JS calls share one state. Setters cache their
 * values in fields so that initPlayer, which resume also calls, can apply them again.
 */
package com.meituan.android.mrn.component.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.HashMap;

import unnamed.EventFactory;
import unnamed.MTVodPlayerFactory;
import unnamed.AppLogger;
import unnamed.PlayerListener;
import unnamed.PlayerState;
import unnamed.ResultListener;
import unnamed.PlayerController;
import unnamed.ReactHostContext;
import unnamed.VodPlayer;

public class MRNMTVodVideoPlayerView extends FrameLayout {
    // 播放状态
    private static final int PLAYER_ERROR = -1;
    private static final int MEDIA_PLAYER_STATE_IDLE = 0;
    private static final int PLAYER_PREPARING = 1;
    private static final int PLAYER_PREPARED = 2;
    private static final int PLAYER_PLAY = 3;
    private static final int PLAYER_PAUSE = 4;
    private static final int PLAYER_BUFFERING_PLAY = 5;
    private static final int PLAYER_BUFFERING_PAUSE = 6;
    private static final int PLAY_END = 7;
    private static final int MEDIA_ERROR_IO = 9;
    private static final int MEDIA_ERROR_TIMED_OUT = 10;

    // 播放器事件码
    private static final int PLAY_EVT_PREPARED = 2013;
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2004;
    private static final int PLAY_EVT_VOD_LOADING_BEGIN = 2007;
    private static final int PLAY_EVT_PLAY_BEGIN = 2003;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int EVT_MEDIA_ERROR_IO = 2103;
    private static final int EVT_MEDIA_ERROR_TIMED_OUT = 2019;
    private static final int PLAY_WARNING_VIDEO_PLAY_LAG = 3001;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;

    private final ReactHostContext reactContext;
    /**
     * Holds one of the state constants above. It starts at MEDIA_PLAYER_STATE_IDLE, which start
     * and resume check before preparing.
     */
    private int playState = 0;//视频播放状态

    // player对象
    private VodPlayer player;
    /**
     * Listener that carries the options map. It is set on the player again before each start and
     * resume.
     */
    private PlayerListener playerOptions;
    // view对象
    private MTVodPlayerView playerView;
    private String videoUrl;

    // cover相关参数
    private View coverView = null;
    /**
     * These cached settings are applied again by initPlayer. A volume of -1.0 means none was set,
     * so initPlayer skips it.
     */
    private int displayMode = 1;
    private boolean repeat = false; // 是否循环播放
    private double volume = -1.0;
    /**
     * Set when PLAY_EVT_PLAY_BEGIN arrives. Until then a first-frame event does not count as
     * playing.
     */
    private boolean started; // 是否已开始播放
    private HashMap<String, Object> options = new HashMap<>();

    public MRNMTVodVideoPlayerView(@NonNull ReactHostContext context) {
        super(context);
        reactContext = context;
        initPlayer();
    }

    private void initPlayer() {
        // The null check makes repeat calls skip creation but still reach the settings below. If
        // the factory returns null, the method returns early and a later call tries creating the
        // player again.
        if (reactContext != null && player == null) {
            player = MTVodPlayerFactory.createPlayer(reactContext, "mrn-video");
            if (player == null) {
                AppLogger.warn("[MRNMTVodVideoPlayerView@init]", "MRNVideo MTVodPlayerFactory.createPlayer is null");
                return;
            }
            playerOptions = new PlayerListener();
            options.put("keepLastFrame", Boolean.TRUE);
            playerOptions.setOptions(options);
            player.setPlayerListener(playerOptions);
            playerView = new MTVodPlayerView(reactContext);
            player.attachView(playerView);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(playerView, params);
            registerPlayerListener();
        }
        // Only a positive cached volume is pushed here, so the initial -1.0 never reaches the
        // player.
        if (this.volume > 0) {
            setVolume(volume);
        }
        setRepeat(repeat);
        setDisplayMode(displayMode);
    }

    private void registerPlayerListener() {
        player.setEventListener(new ResultListener() {
            @Override
            public void onResult(PlayerController controller, int eventCode, Bundle bundle) {
                // Any negative code maps to error. Only the named codes below change state, and
                // unknown codes leave playState as it is.
                if (eventCode < 0) {
                    updatePlayState(PLAYER_ERROR);
                } else if (eventCode == PLAY_EVT_PREPARED) {
                    updatePlayState(PLAYER_PREPARED);
                } else if (eventCode == PLAY_EVT_RCV_FIRST_I_FRAME) {
                    // A first frame that arrives before playback began is ignored, so preparing
                    // alone never reports playing.
                    if (started) {
                        updatePlayState(PLAYER_PLAY);
                    }
                } else if (eventCode == PLAY_EVT_VOD_LOADING_BEGIN) {
                    // Loading picks a buffering variant that matches the current paused or playing
                    // state. In any other state it is ignored.
                    if (playState == PLAYER_PAUSE) {
                        updatePlayState(PLAYER_BUFFERING_PAUSE);
                    } else if (playState == PLAYER_PLAY) {
                        updatePlayState(PLAYER_BUFFERING_PLAY);
                    }
                } else if (eventCode == PLAY_EVT_PLAY_BEGIN) {
                    started = true;
                    updatePlayState(PLAYER_PLAY);
                } else if (eventCode == PLAY_EVT_PLAY_END) {
                    updatePlayState(PLAY_END);
                } else if (eventCode == EVT_MEDIA_ERROR_IO) {
                    updatePlayState(MEDIA_ERROR_IO);
                } else if (eventCode == EVT_MEDIA_ERROR_TIMED_OUT) {
                    updatePlayState(MEDIA_ERROR_TIMED_OUT);
                } else if (eventCode == PLAY_WARNING_VIDEO_PLAY_LAG) {
                    // A lag warning is reported to JS as a pause.
                    updatePlayState(PLAYER_PAUSE);
                }

                // Progress sits outside the else-if chain and changes no state. Any exception, for
                // example from a null bundle, is swallowed so the listener keeps working.
                if (eventCode == PLAY_EVT_PLAY_PROGRESS) {
                    try {
                        int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
                        int cacheDuration = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                        int bufferPercent = 0;
                        // A zero duration would divide by zero, so no progress event is sent until
                        // a duration is known.
                        if (duration > 0) {
                            // The long cast keeps cacheDuration * 100 from overflowing int past
                            // about 21,474,836 ms. Example: 30000 cached of 60000 gives 3000000 /
                            // 60000 = 50.
                            bufferPercent = (int) ((long) cacheDuration * 100 / duration);
                            notifyProgress(progress, duration, bufferPercent);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    /**
     * Stores the state, then sends the matching event. PREPARED sends a prepared event with the
     * duration instead of a plain state event. MEDIA_ERROR_IO and MEDIA_ERROR_TIMED_OUT fall to
     * default, so they are stored but send nothing.
     */
    private void updatePlayState(int playState) {
        this.playState = playState;
        switch (this.playState) {
            case PLAYER_ERROR:
                notifyStateChanged(PlayerState.STATE_ERROR);
                break;
            case MEDIA_PLAYER_STATE_IDLE:
                notifyStateChanged(PlayerState.STATE_IDLE);
                break;
            case PLAYER_PREPARING:
                notifyStateChanged(PlayerState.STATE_PREPARING);
                break;
            case PLAYER_PREPARED:
                notifyPrepared(player != null ? player.getDuration() : 0);
                break;
            case PLAYER_PLAY:
                notifyStateChanged(PlayerState.STATE_PLAYING);
                break;
            case PLAYER_PAUSE:
                notifyStateChanged(PlayerState.STATE_PAUSED);
                break;
            case PLAYER_BUFFERING_PLAY:
                notifyStateChanged(PlayerState.STATE_BUFFERING_PLAYING);
                break;
            case PLAYER_BUFFERING_PAUSE:
                notifyStateChanged(PlayerState.STATE_BUFFERING_PAUSED);
                break;
            case PLAY_END:
                notifyStateChanged(PlayerState.STATE_PLAYBACK_COMPLETED);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the duration under "videoDuration". Dispatch errors are logged rather than thrown, so
     * a missing module cannot break the player callback.
     */
    private void notifyPrepared(int duration) {
        try {
            WritableMap eventMap = Arguments.createMap();
            eventMap.putInt("videoDuration", duration);
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                    EventFactory.create(
                            getId(),
                            PlayerState.STATE_PREPARED,
                            eventMap)
            );
        } catch (Exception e) {
            AppLogger.error("[MRNVideoPlayerView@notifyPreparedChanged]", null, e);
        }
    }

    /**
     * Values arrive in the units read from the progress bundle, with the buffer already turned
     * into a whole percent.
     */
    private void notifyProgress(int currentPlayTime, int videoDuration, int currentBufferingPercent) {
        try {
            WritableMap eventMap = Arguments.createMap();
            eventMap.putInt("currentPlayTime", currentPlayTime);
            eventMap.putInt("videoDuration", videoDuration);
            eventMap.putInt("currentBufferingPercent", currentBufferingPercent);
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                    EventFactory.create(
                            getId(),
                            PlayerState.STATE_PROGRESS,
                            eventMap)
            );
        } catch (Exception e) {
            AppLogger.error("[MRNVideoPlayerView@notifyProgressChanged]", null, e);
        }
    }

    /**
     * Plain state changes carry no payload, only the state tied to this view's id.
     */
    private void notifyStateChanged(PlayerState state) {
        try {
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                    EventFactory.create(
                            getId(),
                            state,
                            null)
            );
        } catch (Exception e) {
            AppLogger.error("[MRNVideoPlayerView@notifyStateChanged]", null, e);
        }
    }

    /**
     * Only a playing player is paused and reported, so calling this while idle or already paused
     * sends no event.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            updatePlayState(PLAYER_PAUSE);
        }
    }

    /**
     * Needs both a URL and a player. A return of 0 from setDataSource is treated as success.
     * PREPARING is reported only from IDLE, so a start during playback does not overwrite a
     * playing state. Any other return reports error.
     */
    public void start() {
        if (TextUtils.isEmpty(videoUrl) || player == null) {
            return;
        }
        player.setPlayerListener(playerOptions);
        if (player.setDataSource(videoUrl) == 0) {
            if (playState == MEDIA_PLAYER_STATE_IDLE) {
                updatePlayState(PLAYER_PREPARING);
            }
        } else {
            updatePlayState(PLAYER_ERROR);
        }
    }

    /**
     * The player reference is kept after release, so initPlayer will not create a new one on a
     * later resume. Resetting to IDLE makes resume call prepare again.
     */
    public void release() {
        if (player != null) {
            player.release();
            updatePlayState(MEDIA_PLAYER_STATE_IDLE);
        }
    }

    /**
     * Resets to IDLE, so the next resume calls prepare instead of resuming.
     */
    public void stop() {
        if (player != null) {
            player.stopPlayback(true);
            updatePlayState(MEDIA_PLAYER_STATE_IDLE);
        }
    }

    public void seekTo(int seekTime) {
        if (player != null) {
            // Negative positions are ignored without any event.
            if (seekTime >= 0) {
                player.seekTo(seekTime);
            }
        }
    }

    /**
     * initPlayer runs first to create a missing player and apply the cached settings. From IDLE or
     * ERROR the URL is prepared, with 0 meaning success. From any other state the player just
     * resumes.
     */
    public void resume() {
        initPlayer();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (player == null) {
            return;
        }
        player.setPlayerListener(playerOptions);
        int playState = this.playState;
        if (playState == MEDIA_PLAYER_STATE_IDLE || playState == PLAYER_ERROR) {
            if (player.prepare(videoUrl) == 0) {
                updatePlayState(PLAYER_PREPARING);
            } else {
                updatePlayState(PLAYER_ERROR);
            }
        } else {
            player.resume();
        }
    }


    /**
     * Passing null only removes the current cover. A new cover is first removed from any old
     * parent, because Android throws if a view with a parent is added again. It is added last, so
     * it draws above playerView.
     */
    public void setCoverView(@Nullable View coverView) {
        if (this.coverView != null) {
            if (this.coverView.getParent() != null) {
                removeView(this.coverView);
            }
            this.coverView = null;
        }
        if (coverView != null) {
            if (coverView.getParent() instanceof ViewGroup) {
                ((ViewGroup) coverView.getParent()).removeView(coverView);
            }
            addView(coverView);
            this.coverView = coverView;
        }
    }


    /**
     * Stored so initPlayer can apply it again when the player is set up.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        if (player != null) {
            player.setRenderMode(displayMode);
        }
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        if (player != null) {
            player.setLooping(repeat);
        }
    }

    /**
     * The URL is kept only while a player exists. Playback begins only through start or resume.
     */
    public void setVideoUrl(String videoUrl, boolean autoPlay) {
        if (player == null) {
            return;
        }
        this.videoUrl = videoUrl;
    }

    public void setVolume(double volume) {
        // Accepts 0 through 1 inclusive. A value such as 1.5 is dropped and the previous volume
        // stays.
        if (volume > 1 || volume < 0) {
            return;
        }
        this.volume = volume;
        if (player != null) {
            player.setVolume((float) volume);
        }
    }

    public View getCoverView() {
        return coverView;
    }
}
