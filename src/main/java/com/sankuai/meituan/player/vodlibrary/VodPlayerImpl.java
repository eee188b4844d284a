/*
 * Decorates an engine-specific VodPlayer: each call is forwarded to the inner player while
 * VodPlayerStatistic records lifecycle points and sessions. It installs its own listener on the
 * inner player. That listener adds the play URL to each event, feeds statistics, optionally
 * reports event cost and then passes events on. A static counter tracks live instances across
 * construction and release. getDebugInfo merges engine and statistics data into one map.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.os.Bundle;
import android.os.Debug;

import com.sankuai.meituan.mtliveqos.utils.CpuUsageUtils;
import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.HashMap;
import java.util.Map;

public class VodPlayerImpl implements VodPlayer {
    private MTVodPlayerView playerView;
    private VodPlayer innerPlayer;
    /**
     * Holds the literal "null" until startPlay or prepare sets it. It is attached to every event
     * as EVT_URL and to debug info.
     */
    private String playUrl = "null";
    private Map<String, Object> debugInfo;
    private PlayEventListener playEventListener;
    private VodPlayerStatistic stats;
    private Context context;
    private String vodId;

    /**
     * Shared by all instances. The constructor increments it, release decrements it, and both log
     * the result, so calling release twice decrements twice.
     */
    private static int instanceCount = 0;

    /**
     * Cached when setOptions runs, from remote config. Later config changes take effect only when
     * setOptions runs again.
     */
    private boolean reportCostEnabled;

    VodPlayerImpl(Context context, VodPlayer innerPlayer, String vodId, VodOptions options) {
        this.vodId = vodId;
        this.context = context;
        this.innerPlayer = innerPlayer;
        // Null options become defaults, so the inner player always receives an options object with
        // this wrapper as owner.
        if (null == options) {
            options = new VodOptions.VodOptionsBuilder().build();
        }
        // Options reach the inner player before stats exists; setOptions uses only innerPlayer and
        // the registry.
        setOptions(options);

        this.stats = new VodPlayerStatistic(context, this, vodId);
        stats.reportPlayerCreated();
        // The pre-increment runs before the call, so the first player logs a count of 1.
        stats.logPlayerCount(context, ++instanceCount, vodId);
    }

    @Override
    public void setOptions(VodOptions options) {
        // The caller's options object is left as is; a copy with owner set to this wrapper is
        // built and forwarded.
        innerPlayer.setOptions(options.toBuilder().setOwner(this).build());
        reportCostEnabled = VodEngineRegistry.getInstance().isReportEventCostEnabled(vodId);
    }

    @Override
    public int getProgress() {
        return innerPlayer.getProgress();
    }

    @Override
    public int getDuration() {
        return innerPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return innerPlayer.isPlaying();
    }

    @Override
    public void resume() {
        log("resume");
        // stats marks a play start before the inner resume. pause marks a buffer start and seekTo
        // a seek start in the same way.
        stats.onPlayStarted();
        innerPlayer.resume();
    }

    @Override
    public void pause() {
        log("pause");
        stats.markBufferStart();
        innerPlayer.pause();
    }

    @Override
    public void seekTo(int time) {
        log("seek " + time);
        stats.markSeekStart();
        innerPlayer.seekTo(time);
    }

    @Override
    public void setVolume(float volume) {
        innerPlayer.setVolume(volume);
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // A null config is forwarded too; only the log text differs.
        if (null == config) {
            log("setConfig null");
        } else {
            log("setConfig " + config.toString());
        }
        innerPlayer.setConfig(config);
    }

    @Override
    public void setLoop(boolean b) {
        log("loop " + b);
        innerPlayer.setLoop(b);
    }

    @Override
    public void setPlayerView(MTVodPlayerView mtVodPlayerView) {
        log("setPlayerView");
        innerPlayer.setPlayerView(mtVodPlayerView);
        // The view is forwarded first and then kept, so playerView holds the last view passed.
        this.playerView = mtVodPlayerView;
    }

    @Override
    public void setRenderMode(int i) {
        log("setRenderMode " + i);
        innerPlayer.setRenderMode(i);
    }

    @Override
    public void setPlayEventListener(final PlayEventListener listener) {
        // The caller's listener is kept in the field, but events reach it only through the wrapper
        // installed below.
        this.playEventListener = listener;
        innerPlayer.setPlayEventListener(new PlayEventListener() {
            @Override
            public void onPlayEvent(VodPlayer player, int evtID, Bundle params) {
               // 2005, the id ProgressTimer uses for progress ticks, is left out of logging.
               if (evtID != 2005) {
                   log("onPlayEvent " + evtID + " : " + params);
               }
                // A null bundle is replaced so that EVT_URL can always be attached.
                if (null == params) {
                    params = new Bundle();
                }
               // Overwrites any EVT_URL the engine set with the URL this wrapper last received.
               params.putString("EVT_URL", playUrl);
               // Stats see the event before the caller's listener. A null listener is skipped,
               // while stats still see every event.
               stats.onPlayEvent(player, evtID, params);
               if (null != listener) {
                   listener.onPlayEvent(player, evtID, params);
               }
                // Only event 200040 with a numeric EVT_MSG is reported, e.g. "350" gives
                // reportEventCost(200040, 350). A missing or non-numeric value is skipped
                // silently. This runs after the caller's listener, so any change it makes to
                // params is seen.
                if (reportCostEnabled) {
                    if (evtID == 200040) {
                        try {
                            String value = params.getString("EVT_MSG");
                            long costMs = Long.parseLong(value);
                            stats.reportEventCost(evtID, costMs);
                        } catch (Throwable e) {
                            // ignore
                        }
                    }
                }
            }
        });
    }

    @Override
    public int startPlay(String playUrl) {
        // The URL is stored before forwarding so that events raised during the inner startPlay
        // already carry it.
        this.playUrl = playUrl;

        log("startVodPlay");
        stats.onDataSourceSet(playUrl);
        return innerPlayer.startPlay(playUrl);
    }

    @Override
    public int stopPlay(boolean b) {
        log("stopPlay");
        // The session is reported before the inner stop. release reports again, so stop followed
        // by release calls reportSession twice.
        stats.reportSession();
        return innerPlayer.stopPlay(b);
    }

    @Override
    public int getPlayerType() {
        return innerPlayer.getPlayerType();
    }

    @Override
    public void release() {
        log("release");
        instanceCount--;
        stats.logPlayerCount(context, instanceCount, vodId);
        // The count is logged after the decrement, so releasing the only player logs 0. The
        // session is then reported and the inner player is released last.
        stats.reportSession();
        innerPlayer.release();
    }

    @Override
    public int prepare(String playUrl) {
        this.playUrl = playUrl;

        log("prepare");
        // prepare only hands the URL to stats, while startPlay records it as a data source set.
        stats.setPlayUrl(playUrl);
        return innerPlayer.prepare(playUrl);
    }

    @Override
    public Map<String, Object> getDebugInfo() {
        // Returns a new empty map when either the inner player or its debug map is null.
        if (null != innerPlayer) {
            Map<String, Object> debugInfo = innerPlayer.getDebugInfo();
            if (null != debugInfo) {
                // The MVQ value is copied only if the debugInfo field holds a String under
                // DEBUG_VIEW_MVQ, and it is stored as DEBUG_INFO_MVQ.
                if (null != this.debugInfo) {
                    Object mvq = this.debugInfo.get("DEBUG_VIEW_MVQ");
                    if (mvq instanceof String) {
                        debugInfo.put("DEBUG_INFO_MVQ", (String)mvq);
                    }
                }
                final int playerType = innerPlayer.getPlayerType();
                Map<String, Object> statDebugInfo = stats.buildDebugInfo();
                // Engine type codes 1 to 4 choose a label. Types 4 and 1 copy selected String
                // timings, with 4 also copying buffering. Types 2 and 3 copy every statistics
                // entry. Any other code gets UNKNOWN and no statistics.
                switch (playerType) {
                    case 4:
                        debugInfo.put("DEBUG_INFO_PLAYERTYPE", "快手播放器");
                        if (null != statDebugInfo) {
                            Object param = statDebugInfo.get("DEBUG_INFO_FIRST_SCREEN");
                            if (param instanceof String) {
                                debugInfo.put("DEBUG_INFO_FIRST_SCREEN", param);
                            }
                            param = statDebugInfo.get("DEBUG_INFO_SEEK_COST");
                            if (param instanceof String) {
                                debugInfo.put("DEBUG_INFO_SEEK_COST", param);
                            }
                            param = statDebugInfo.get("DEBUG_INFO_BUFFERING");
                            if (param instanceof String) {
                                debugInfo.put("DEBUG_INFO_BUFFERING", param);
                            }
                        }
                        break;
                    case 2:
                        debugInfo.put("DEBUG_INFO_PLAYERTYPE", "腾讯播放器");
                        debugInfo.putAll(statDebugInfo);
                        break;
                    case 3:
                        debugInfo.put("DEBUG_INFO_PLAYERTYPE", "系统播放器");
                        debugInfo.putAll(statDebugInfo);
                        break;
                    case 1:
                        debugInfo.put("DEBUG_INFO_PLAYERTYPE", "美团播放器");
                        if (null != statDebugInfo) {
                            Object param = statDebugInfo.get("DEBUG_INFO_FIRST_SCREEN");
                            if (param instanceof String) {
                                debugInfo.put("DEBUG_INFO_FIRST_SCREEN", param);
                            }
                            param = statDebugInfo.get("DEBUG_INFO_SEEK_COST");
                            if (param instanceof String) {
                                debugInfo.put("DEBUG_INFO_SEEK_COST", param);
                            }
                        }
                        break;
                    default:
                        debugInfo.put("DEBUG_INFO_PLAYERTYPE", "UNKNOWN");
                        break;
                }

                // The identity hash in hex tells inner player instances apart in debug output.
                debugInfo.put("DEBUG_INFO_PLAYER_ID", Integer.toHexString(System.identityHashCode(innerPlayer)));
                debugInfo.put("DEBUG_INFO_URL", playUrl);
                debugInfo.put("DEBUG_INFO_VIDEO_TYPE", "点播/httpmp4");
                // Total PSS of this process, which getTotalPss reports in kilobytes, is joined
                // with the CpuUsageUtils value into one string, such as "CPU:<usage>,
                // MEM:<pss>KB".
                Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
                long memoryPss = memoryInfo.getTotalPss();
                debugInfo.put("DEBUG_INFO_CPU_MEM", "CPU:" + CpuUsageUtils.getCpuUsage() + ", MEM:" + memoryPss + "KB");
                // The map obtained from the inner player is filled in and returned itself rather
                // than copied.
                return debugInfo;
            } else {
                return new HashMap<String, Object>();
            }
        } else {
            return new HashMap<String, Object>();
        }
    }

    void log(String msg) {
    }
}
