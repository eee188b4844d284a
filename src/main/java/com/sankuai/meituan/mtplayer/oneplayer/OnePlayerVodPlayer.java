/*
 * Exposes an MTVideoPlayerView through the VodPlayer interface. startPlay and prepare record the
 * URL, choose the engine type and give the view a VideoPlayerParam, which is reused while the URL
 * stays the same. setConfig stores buffer, progress and cache extras that later data sources pick
 * up, so it must run before startPlay or prepare for its cache and player-type extras to apply.
 * Callbacks registered in the constructor turn view states into numeric PlayEventListener events,
 * and errors go to ReconnectManager, which calls reconnect() later on the main thread. The flags
 * autoStart, isFirstStart and isBuffering are shared between the public calls and those callbacks.
 */
package com.sankuai.meituan.mtplayer.oneplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dianping.networklog.Logan;
import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.android.mtplayer.video.callback.ActionCallback;
import com.meituan.android.mtplayer.video.callback.EventCallback;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.player.PlayerType;
import com.sankuai.meituan.mtlive.core.EngineType;
import com.sankuai.meituan.mtlive.core.LiveConfigManager;
import com.sankuai.meituan.player.vodlibrary.PlayEventListener;
import com.sankuai.meituan.player.vodlibrary.PlayerConfig;
import com.sankuai.meituan.player.vodlibrary.ProgressTimer;
import com.sankuai.meituan.player.vodlibrary.VodOptions;
import com.sankuai.meituan.player.vodlibrary.VodPlayer;
import com.sankuai.meituan.player.vodlibrary.VodPlayerFactory;
import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.HashMap;
import java.util.Map;

import unnamed.CacheSizeCalculator;
import unnamed.MediaPlayerApi;
import unnamed.PlayerStateAdapter;
import unnamed.Size2;

/**
 * Wraps an MTVideoPlayerView as a VodPlayer. It turns the view's state callbacks into
 * numbered events for the PlayEventListener, and retries failed playback through ReconnectManager.
 */
public class OnePlayerVodPlayer implements VodPlayer {
    private static final String TAG = "OnePlayerVodPlayer";
    private Context context;
    private String bid;
    private MTVideoPlayerView playerView = null;
    private PlayEventListener eventListener;
    /**
     * Holds the last value passed to setVolume; resetPlayState puts it back to 1.0 without
     * changing the view's volume.
     */
    private float volume = 1.0f;
    /**
     * True after startPlay or resume and false after prepare; reconnect() reads it to choose
     * between start and prepare.
     */
    private boolean autoStart;
    /**
     * URL of the current data source; startPlay and prepare compare against it to detect a new
     * video, and buildPlayerParam compares against it to reuse playerParam.
     */
    private String playUrl;
    /**
     * Set on state 5 and cleared on states 2, 3 and 4, so event 2014 (buffering ended) is only
     * sent after a 2007 (buffering started).
     */
    private boolean isBuffering;
    /**
     * True for a new URL or after a reset; the next state 3 clears it and sends event 2003 once.
     */
    private boolean isFirstStart;
    private PlayerConfig playConfig;
    private ProgressTimer monitor;
    private ReconnectManager reconnectManager;
    /**
     * Raw "playerType" extra from the last parsed config; it may be null or of any type, and
     * updatePlayerType checks which.
     */
    private Object playerTypeValue;
    /**
     * Stays null until setConfig receives a config with an extras map; while null,
     * setDataSourceUrl skips the display options and buildPlayerParam sets no size calculator.
     */
    private CacheParams cacheParams;
    /**
     * Param of the last data source; it is kept while the URL is unchanged and released when a new
     * URL replaces it.
     */
    private VideoPlayerParam playerParam;

    /**
     * Field initializers run before this body, so reconnectCallback and the other callback fields
     * are already set when they are passed to ReconnectManager and the view.
     */
    public OnePlayerVodPlayer(Context context, String bid) {
        this.context = context;
        this.bid = bid;
        playerView = new MTVideoPlayerView(context);
        playerView.setBusiness(bid);
        playConfig = new PlayerConfig();
        reconnectManager = new ReconnectManager(reconnectCallback);
        monitor = new ProgressTimer(this);
        setupCallbacks();
    }

    /**
     * Registers the same five callbacks that release() later sets to null.
     */
    private void setupCallbacks() {
        playerView.setPlayStateCallback(playStateCallback);
        playerView.setSeekCompleteCallback(seekCompleteCallback);
        playerView.setNetStatusListener(netStatusListener);
        playerView.setVideoSizeChangedListener(videoSizeCallback);
        playerView.setIPlayerEventCallBack(playEventCallback);
    }

    @Override
    public void pause() {
        logDebug("pause");
        if (playerView != null) {
            playerView.pause();
        }
    }

    /**
     * Setting autoStart here makes a reconnect after resuming start playback instead of only
     * preparing.
     */
    @Override
    public void resume() {
        logDebug("resume");
        if (playerView != null) {
            autoStart = true;
            playerView.start();
            if (monitor != null) {
                monitor.start();
            }
        }
    }

    /**
     * resetPlayState runs first and cancels any pending reconnect task, so a retry cannot fire on
     * the released view. The callbacks are detached before the view is released.
     */
    @Override
    public void release() {
        logDebug("release");
        resetPlayState();
        if (playerView != null) {
            playerView.setPlayStateCallback(null);
            playerView.setSeekCompleteCallback(null);
            playerView.setNetStatusListener(null);
            playerView.setVideoSizeChangedListener(null);
            playerView.setIPlayerEventCallBack(null);
            playerView.release();
        }
        if (monitor != null) {
            monitor.stop();
        }
    }

    @Override
    public void setPlayerView(MTVodPlayerView videoView) {
        logDebug("setPlayerView: " + videoView);
        if (videoView == null) {
            return;
        }
        // If the player view is already inside this container, nothing is done; otherwise it is
        // removed from its old parent before being added here, because a view can have only one
        // parent.
        ViewParent parent = playerView.getParent();
        if (parent == videoView) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the player view fills the container in
        // both directions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        videoView.addView(playerView, layoutParams);
        playerView.requestLayout();
        videoView.requestLayout();
    }

    @Override
    public int getPlayerType() {
        // Reports 1 for the TYPE_XPLAYER engine and 3 for any other engine; 0 is returned only
        // when there is no view.
        if (playerView != null) {
            return playerView.getPlayerType() == PlayerType.TYPE_XPLAYER ? 1 : 3;
        }
        return 0;
    }

    @Override
    public int getDuration() {
        return playerView != null ? playerView.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    @Override
    public void seekTo(int position) {
        logDebug("seekTo: " + position);
        if (playerView != null) {
            playerView.seekTo(position);
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        logDebug("setAudioPlayoutVolume: " + volume + ", targetVolume: " + this.volume);
        if (playerView != null) {
            // The same volume is applied to the left and right channels.
            playerView.setVolume(volume, volume);
        }
    }

    @Override
    public void setRenderMode(int mode) {
        logDebug("setRenderMode: " + mode);
        if (playerView != null) {
            playerView.setDisplayMode(mode);
        }
    }

    @Override
    public int stopPlay(boolean isNeedClearLastImg) {
        logDebug("stopPlay");
        // The returned value comes from stopPlayInternal, which always returns 0.
        return stopPlayInternal();
    }

    @Override
    public void setLoop(boolean loop) {
        logDebug("setLoop: " + loop);
        if (playerView != null) {
            playerView.setLooping(loop);
        }
    }

    @Override
    public int getProgress() {
        return playerView != null ? playerView.getCurrentPosition() : 0;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        logDebug("setConfig: " + (config != null ? config : "null"));
        // The config may be null; applyBufferConfig then does nothing. If the new config has no
        // extras map, the earlier cacheParams and playerTypeValue stay in effect.
        playConfig = config;
        applyBufferConfig();
        if (playConfig != null && playConfig.getExtraParams() != null) {
            logDebug("initCacheControlParam, " + playConfig.getExtraParams().toString());
            parseCacheConfig();
        }
    }

    @Override
    public void setPlayEventListener(PlayEventListener listener) {
        logDebug("setVodListener: " + listener);
        eventListener = listener;
        if (monitor != null) {
            monitor.setListener(listener);
        }
    }

    @Override
    public int startPlay(String url) {
        logDebug("startVodPlay playUrl: " + url + ", lastUrl: " + playUrl);
        // A null or empty URL returns 1 and leaves all state unchanged; otherwise 0 is returned.
        if (TextUtils.isEmpty(url)) {
            return 1;
        }
        // Calling this again with the same URL keeps isFirstStart as it was. For example, a second
        // startPlay of one URL without a stop or release in between does not send 2003 again.
        if (!url.equals(playUrl)) {
            isFirstStart = true;
        }
        // This path starts playback and prepare only prepares. reconnect() repeats whichever
        // ran last.
        autoStart = true;
        setDataSourceUrl(url);
        playerView.start();
        if (monitor != null) {
            monitor.start();
        }
        return 0;
    }

    /**
     * playUrl must be set before buildPlayerParam runs, because that method builds the param from
     * it and compares against it.
     */
    private void setDataSourceUrl(String url) {
        this.playUrl = url;
        updatePlayerType();
        playerView.setDataSource(buildPlayerParam());
        if (playerView != null && cacheParams != null) {
            playerView.setDisplayOpaque(cacheParams.displayOpaque);
        }
        if (playerView != null && cacheParams != null) {
            playerView.setEnableKeepLastFrame(cacheParams.keepLastFrame);
        }
    }

    private int stopPlayInternal() {
        logDebug("stopPlayInternal");
        // Resets the flags and cancels any pending reconnect before the view stops, so a scheduled
        // retry does not restart playback.
        resetPlayState();
        playerView.stop();
        if (monitor != null) {
            monitor.stop();
        }
        return 0;
    }

    /**
     * Runs from ReconnectManager's main-thread Handler. The buffer config is applied again, and
     * buildPlayerParam returns the existing param because the URL has not changed.
     */
    private void reconnect() {
        if (playerView != null) {
            playerView.stop();
            applyBufferConfig();
            playerView.setDataSource(buildPlayerParam());
            if (autoStart) {
                playerView.start();
            } else {
                playerView.prepare();
            }
        }
    }

    private void resetPlayState() {
        isBuffering = false;
        // Setting isFirstStart back to true means the next state 3 sends event 2003 again.
        isFirstStart = true;
        volume = 1.0f;
        reconnectManager.resetReconnect();
    }

    private void updatePlayerType() {
        if (playerView == null) {
            return;
        }
        PlayerType realPlayerType;
        // For example, an Integer equal to TYPE_XPLAYER's ordinal gives XPLAYER only if the bid
        // supports typeTx; any other Integer gives ANDROID. A null or non-Integer value depends
        // only on typeTx support.
        if (playerTypeValue instanceof Integer) {
            int type = (Integer) playerTypeValue;
            logDebug("setPlayerView mPlayerType: " + type);
            realPlayerType = PlayerType.TYPE_XPLAYER;
            if (type != realPlayerType.ordinal() ||
                    !VodPlayerFactory.supportsType(bid, EngineType.typeTx)) {
                realPlayerType = PlayerType.TYPE_ANDROID;
            }
        } else {
            realPlayerType = VodPlayerFactory.supportsType(bid, EngineType.typeTx) ?
                    PlayerType.TYPE_XPLAYER :
                    PlayerType.TYPE_ANDROID;
        }
        logDebug("setPlayerView get realPlayerType: " + realPlayerType + ", mBid: " + bid);
        playerView.setPlayerType(realPlayerType);
    }

    private void applyBufferConfig() {
        if (playerView != null && playConfig != null) {
            long bufferSize = playConfig.getMinBufferSize();
            // A size of 0 or less, or exactly the default, is replaced by the LiveConfigManager
            // value in KB times 1024; for example, 512 becomes 524288 bytes. Only a positive
            // result is applied.
            if (bufferSize <= 0L || bufferSize == PlayerConfig.defaultBufferSize) {
                bufferSize = LiveConfigManager.getInstance().getBufferSizeKb() * 1024L;
            }
            if (bufferSize > 0L) {
                playerView.setMaxBufferSize(bufferSize);
            }
            // The progress interval is passed to both the view and the ProgressTimer, and only
            // when it is positive.
            if (playConfig.getProgressInterval() > 0) {
                playerView.setProgressCallbackInterval(playConfig.getProgressInterval());
                if (monitor != null) {
                    monitor.setIntervalMs(playConfig.getProgressInterval());
                }
            }
        }
    }

    /**
     * Events are dropped when no listener is set. EVT_ID and EVT_MSG are written last, so they
     * overwrite the same keys in a bundle passed in by the caller.
     */
    private void notifyEvent(int event, String msg, Bundle bundle) {
        logDebug("onPlayStateChanged222 eventId: " + event + ", eventMsg: " + msg);
        if (eventListener != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("EVT_ID", event);
            bundle.putString("EVT_MSG", msg);
            eventListener.onPlayEvent(this, event, bundle);
        }
    }

    private void logDebug(String msg) {
        // Each line carries the instance hash and the current URL, so logs from several players
        // can be told apart; it goes to Logcat and to Logan.
        String log = TAG + ":msg: " + msg + ", player-instance: " + hashCode() + ", playUrl : " + playUrl;
        Log.d(TAG, log);
        Logan.w(log, 3);
    }

    /**
     * Filled from the config extras by parseCacheConfig. The int fields default to 0, useCache to
     * true and the other booleans to false; buildPlayerParam passes the numbers to a
     * CacheSizeCalculator.
     */
    private static class CacheParams {
        int videoBitrate;
        int downloadDuration;
        int videoH265Bitrate;
        int cacheDownloadSize;
        int cacheMinCacheThreshold;
        boolean enableH265;
        boolean useCache;
        boolean displayOpaque;
        boolean keepLastFrame = false;

        CacheParams() {
            useCache = true;
        }
    }

    /**
     * Works like startPlay, but autoStart becomes false and the ProgressTimer is not started, so a
     * later reconnect only prepares.
     */
    @Override
    public int prepare(String url) {
        logDebug("prepare playUrl: " + url + ", lastUrl: " + playUrl);
        if (TextUtils.isEmpty(url)) {
            return 1;
        }
        if (!url.equals(playUrl)) {
            isFirstStart = true;
        }
        autoStart = false;
        setDataSourceUrl(url);
        playerView.prepare();
        return 0;
    }

    /**
     * A fresh CacheParams is built on every call, so keys missing from the new extras go back to
     * their defaults. Values of the wrong type are ignored; for example, a Long "videoBitrate"
     * leaves 0. playerTypeValue is overwritten even when the key is absent.
     */
    private void parseCacheConfig() {
        HashMap<String, Object> extras = playConfig.getExtraParams();
        Object videoBitrate = extras.get("videoBitrate");
        Object downloadDuration = extras.get("downloadDuration");
        Object videoH265Bitrate = extras.get("videoH265Bitrate");
        Object cacheDownloadSize = extras.get("cacheDownloadSize");
        Object cacheMinCacheThreshold = extras.get("cacheMinCacheThreshold");
        Object enableH265 = extras.get("isEnableH265");
        Object useCache = extras.get("useCache");
        Object displayOpaque = extras.get("displayOpaque");
        Object keepLastFrame = extras.get("keepLastFrame");
        playerTypeValue = extras.get("playerType");
        cacheParams = new CacheParams();
        if (videoBitrate != null && videoBitrate instanceof Integer) {
            cacheParams.videoBitrate = (Integer) videoBitrate;
        }
        if (downloadDuration != null && downloadDuration instanceof Integer) {
            cacheParams.downloadDuration = (Integer) downloadDuration;
        }
        if (videoH265Bitrate != null && videoH265Bitrate instanceof Integer) {
            cacheParams.videoH265Bitrate = (Integer) videoH265Bitrate;
        }
        if (cacheDownloadSize != null && cacheDownloadSize instanceof Integer) {
            cacheParams.cacheDownloadSize = (Integer) cacheDownloadSize;
        }
        if (cacheMinCacheThreshold != null && cacheMinCacheThreshold instanceof Integer) {
            cacheParams.cacheMinCacheThreshold = (Integer) cacheMinCacheThreshold;
        }
        if (enableH265 != null && enableH265 instanceof Boolean) {
            cacheParams.enableH265 = (Boolean) enableH265;
        }
        if (useCache != null && useCache instanceof Boolean) {
            cacheParams.useCache = (Boolean) useCache;
        }
        if (displayOpaque != null && displayOpaque instanceof Boolean) {
            cacheParams.displayOpaque = (Boolean) displayOpaque;
        }
        if (keepLastFrame != null && keepLastFrame instanceof Boolean) {
            cacheParams.keepLastFrame = (Boolean) keepLastFrame;
        }
    }

    private VideoPlayerParam buildPlayerParam() {
        // The param is reused when the URLs match; TextUtils.equals also treats two nulls as
        // equal.
        if (playerParam != null && TextUtils.equals(playerParam.getVideoUrl(), playUrl)) {
            return playerParam;
        }
        if (playerParam != null) {
            playerParam.release();
        }
        playerParam = new VideoPlayerParam(playUrl);
        // Without cacheParams the cache stays enabled; only a parsed "useCache" of false turns it
        // off.
        boolean useCache = true;
        if (cacheParams != null) {
            CacheSizeCalculator calculator = new CacheSizeCalculator();
            calculator.setBufferCount(cacheParams.downloadDuration);
            calculator.setMemoryClassMb(cacheParams.cacheDownloadSize);
            calculator.setBaseSize(cacheParams.videoBitrate);
            calculator.setMaxBytes(cacheParams.cacheMinCacheThreshold);
            calculator.setDynamicSize(cacheParams.videoH265Bitrate);
            calculator.setUseDynamicSize(cacheParams.enableH265);
            playerParam.setCacheSizeCalculator(calculator);
            useCache = cacheParams.useCache;
        }
        if (useCache) {
            // Uses the same cache name as OnePlayerPreload, so its getCachedSize reads the cache
            // this player fills.
            playerParam.setCache(context, "MRNVideoCache");
        }
        return playerParam;
    }

    @Override
    public Map<String, Object> getDebugInfo() {
        // Returns an empty map when there is no view.
        return playerView == null ? new HashMap<>() : playerView.getDebugInfo();
    }

    /**
     * 播放状态回调，通过此回调可获知播放开始、播放暂停、播放结束等状态
     */
    private final IPlayerStateCallback playStateCallback = new PlayerStateAdapter() {
        @Override
        public void onPlayerStateChanged(int eventId, Size2 msg) {
            logDebug("onPlayStateChanged111: " + eventId + ", mIsFirstStart: " + isFirstStart);
            switch (eventId) {
                // The order here is buffering ended (2014), then playback started (2004), then
                // first frame (2003) only once per start.
                case 3:
                    if (isBuffering) {
                        isBuffering = false;
                        notifyEvent(2014, "播放器缓冲结束", null);
                    }
                    notifyEvent(2004, "播放器开始播放", null);
                    if (isFirstStart) {
                        isFirstStart = false;
                        notifyEvent(2003, "播放器渲染首帧", null);
                    }
                    break;
                case 7:
                    notifyEvent(2006, "正常播放完毕", null);
                    break;

                // The width of the Size2 is passed as the error code to reconnectIfNeeded. When no
                // retry is scheduled, the height is sent as the event id; with a null msg the code
                // is 0 and no event is sent.
                case -1: //error
                    int width = msg != null ? msg.width : 0;
                    if (!reconnectManager.reconnectIfNeeded(width)) {
                        if (msg != null) {
                            logDebug("onPlayStateChanged error: " + msg.width + ", " + msg.height);
                            notifyEvent(msg.height, "播放器出错,不再重连", null);
                        }
                    }
                    break;

                // State 8 means the loop restarted, which is reported as 6001.
                case 8:
                    notifyEvent(6001, "循环播放开始", null);
                    break;

                // Stream info parsed successfully. onPlaySucceed clears the retry count and, if a
                // reconnect was in progress, leads to event 2014.
                case 2:
                    isBuffering = false;
                    notifyEvent(2013, "流信息解析成功", null);
                    reconnectManager.onPlaySucceed();
                    break;

                case 5:
                    // Marks buffering so that a later state 3 or 4 sends the matching 2014.
                    isBuffering = true;
                    notifyEvent(2007, "播放器开始缓冲", null);
                    break;

                case 4:
                    // If buffering was in progress when the player paused, 2014 is sent before the
                    // pause event 3001.
                    if (isBuffering) {
                        notifyEvent(2014, "播放器缓冲结束", null);
                        isBuffering = false;
                    }
                    notifyEvent(3001, "播放器暂停", null);
                    break;
            }
        }

        @Override
        public void onPlayerInfo(int infoId, int arg0, int arg1) {

        }
    };

    private ActionCallback seekCompleteCallback = new ActionCallback() {
        @Override
        public void onAction() {
            logDebug("onSeekComplete");
            // Every completed seek is sent as event 2019.
            notifyEvent(2019, "seek completed", null);
        }
    };
    MediaPlayerApi.PreparedListener netStatusListener = new MediaPlayerApi.PreparedListener() {
    };
    private MTVideoPlayerView.OnVideoSizeChangedListener videoSizeCallback = new MTVideoPlayerView.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(View view, int width, int height) {
            logDebug("onVideoSizeChanged, width:" + width + " , height: " + height);
            if (eventListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", width);
                bundle.putInt("EVT_PARAM2", height);
                // Width and height also go in EVT_PARAM1 and EVT_PARAM2; the message reads, for
                // example, "1280x720".
                notifyEvent(2009, width + "x" + height, bundle);
            }
        }
    };

    private ReconnectManager.ReconnectListener reconnectCallback = new ReconnectManager.ReconnectListener() {
        // Called on the main looper 3000 ms after an error. It sends event 2103 and then rebuilds
        // playback through reconnect().
        @Override
        public void onReconnectBegin(int eventId) {
            logDebug("begin reconnect");
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_ID", eventId);
            bundle.putString("EVT_MSG", "播放器开始重连");
            notifyEvent(2103, "播放器开始重连", bundle);
            reconnect();
        }

        @Override
        public void onReconnectSucceed() {
            logDebug("onReconnectSucceed");
            // Reports reconnect success with 2014, the same id used for the end of buffering.
            notifyEvent(2014, "播放器重连成功", null);
        }

        @Override
        public void onReconnectFailed() {
            logDebug("onReconnectFailed");
        }

        @Override
        public void logan(String msg) {
            // Sends the manager's log lines through logDebug so they carry the instance and URL.
            logDebug(msg);
        }
    };
    private EventCallback playEventCallback = new EventCallback() {

        @Override
        public void onEvent(int eventId, Bundle param) {
            logDebug("IPlayerEventCallBack onevent: " + eventId);
            // Only event 3 is forwarded, as 3011 with a null bundle; this bypasses notifyEvent, so
            // no EVT_ID or EVT_MSG is added.
            if (eventId == 3 &&
                    eventListener != null) {
                eventListener.onPlayEvent(OnePlayerVodPlayer.this, 3011, null);
            }
        }
    };

    @Override
    public void setOptions(VodOptions vodOptions) {

    }
}
