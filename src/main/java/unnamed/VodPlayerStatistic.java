/*
 * Collects playback-quality statistics for one video-on-demand player and sends them as
 * performance events. Player callbacks arrive through onPlayerEvent, onBufferEnd, markPause and
 * the session methods, which update timing fields and counters on the caller's thread. Each report
 * method then queues a task on one shared single-thread executor, where buildEvent, buildMetrics
 * and buildTags copy the current fields into an event for PerfLogger. Several setters (trace id,
 * host, encode type, cache size, decoder info) also run on that executor, so a setter queued
 * before a report is visible to it. A session opens with startPlaySession and closes with
 * reportPlayStop, which queues duration and count reports and then calls resetState.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

public class VodPlayerStatistic {

    /**
     * Static, so every constructor overwrites it for all instances; generateTraceId reads it later
     * on the executor, so it gets whichever UUID was stored last.
     */
    private static String deviceUuid;

    /**
     * Shared by every instance, so tasks from all players run one at a time in the order they were
     * submitted.
     */
    private static final Executor executor = Jarvis.newSingleThreadExecutor("mtvod_stat");

    /**
     * 业务区分标识
     */
    private String businessPage;
    private volatile String playerTypeName;
    private volatile String videoForm;
    /**
     * Stays "UNKNOWN" until a setEncodeType task from setPlayUrl or a decoder lookup in
     * fetchDecoderInfo runs.
     */
    private volatile String videoEncodeType = "UNKNOWN";
    /**
     * After construction it is written only from executor tasks (setHostFromUrl and the reset task
     * in resetState), the same thread that reads it in buildTags.
     */
    private String host = "UNKNOWN";
    private String pageName;
    private volatile String domain;
    /**
     * -1 means no cache size has been resolved; loadCacheInfo replaces it and resetState's queued
     * task restores -1.
     */
    private volatile long playCacheSize = -1L;
    private String abtestKey;
    private String abtestValue;
    private volatile String traceId;
    private volatile String decoderName;
    /**
     * True until the first startPlaySession, which keeps the trace id queued by the constructor;
     * each later session queues a new trace id.
     */
    private boolean needNewSession = true;
    /**
     * True while no session is open; startPlaySession closes an open session through
     * reportPlayStop before starting the next.
     */
    private boolean sessionFinished = true;
    /**
     * 是否冷启动播放
     */
    private boolean coldPlay = false;

    private volatile int videoWidth;
    private volatile int videoHeight;

    private volatile String playUrl;
    /**
     * 是否正在播放
     */
    private boolean playing;

    /**
     * Set by the loop-end event 6001 and cleared by the next 2004 event, which is when the loop's
     * first-frame time is reported.
     */
    private boolean loopPlaying = false;

    /**
     * Completed loops in the current session; reportPlayStop uses it for the duration sum and
     * reports loopCount + 1 as the play count.
     */
    private int loopCount = 0;
    /**
     * Both counters start at 1, so the first reconnect or stall is reported as 1 and toYesNo tags
     * it "YES"; resetState puts them back to 1.
     */
    private int reconnectCount = 1;
    private int frozenCount = 1;
    private int playerIndex = 1;

    /**
     * -1 marks a metric with no known value; resetState's queued task restores these to -1.
     */
    private float fps = -1.0F;
    private float outOfSyncTime = -1.0F;
    private float videoBitrate = -1.0F;
    private float audioBitrate = -1.0F;

    private float downloadSpeed = -1.0F;
    private float streamBitrate = -1.0F;
    private volatile int forceDecoder = 0;

    /**
     * 进入首帧耗时
     */
    private long firstScreenCost;

    private long createTime;
    /**
     * Set by startPlaySession; 0 means no session has started, which makes onBufferEnd start one
     * and makes reportPlayStop report a play cost of 0.
     */
    private long playStartTime;
    /**
     * Set by setPlayUrl; the prepared (2013) and render (3011) costs are measured from it.
     */
    private long prepareStartTime;

    /**
     * Filled by a queued task from the constructor and 0 before it runs; any value of 0 or less
     * leaves the download-speed tag out of duration reports.
     */
    private int maxSpeedSamples;
    /**
     * May be null; reportPlayStop copies it into an array before resetState clears it.
     */
    private List<String> speedSamples;

    private final Context appContext;
    /**
     * Merged last in buildTags, so its entries replace standard tags that have the same key.
     */
    private Map<String, String> extraInfo;
    /**
     * 总的缓冲时间
     */
    private long bufferingTotal;
    /**
     * 每次缓冲开始时间
     */
    private long bufferStartTime;

    private long loopStartTime;

    private PlayerController player;
    /**
     * When above 0, reportPlayStop uses it instead of the current time as the session's stop time.
     */
    private long lastFrozenStart;
    /**
     * Stall start time, stall state and summed stall time; a stall is only opened and closed while
     * playing is true and paused is false.
     */
    private long frozenStartTime;
    private long frozenTotal;
    private boolean frozen;
    /**
     * Set by markPause and cleared by event 2019; while it is set, stall events are neither
     * counted nor timed.
     */
    private boolean paused;
    private long pauseTotal;
    /**
     * Time from the last markPause to the matching 2019 event, or to the session stop if that
     * comes first.
     */
    private long seekCost;
    private long pauseStartTime;


    /**
     * ctx must be non-null because getApplicationContext is called on it. The page name comes from
     * the activity behind ctx, and the A/B pair is read once here and kept for every report. The
     * trace id and the speed-sample limit are filled by queued tasks, so only reports queued after
     * the constructor see them.
     */
    public VodPlayerStatistic(Context ctx, PlayerController player, String businessPageName) {
        appContext = ctx.getApplicationContext();
        this.player = player;
        createTime = System.currentTimeMillis();

        businessPage = businessPageName;
        String uuid = GetUUID.getInstance().getUUID(ctx);
        deviceUuid = uuid;
        pageName = getPageName(findActivity(ctx));
        Pair<String, String> abTestResult = AbTestHelper.getAbTestPair();
        abtestKey = abTestResult.first;
        abtestValue = abTestResult.second;
        // Queued before any report from this instance can be queued, so the first report already
        // carries a trace id.
        refreshTraceId();
        loadSpeedSampleCount();
    }

    /**
     * Runs on the executor. An empty url falls back to playUrl as it is when the task runs. The
     * player type comes from player.getCurrentPosition() through toPlayerType, and the resolution
     * reads "0x0" until a 2009 event sets the size or after a reset.
     */
    private StatisticEvent buildEvent(String url) {
        StatisticEvent event = new StatisticEvent();
        event.scene = StreamScene.VOD;
        event.playerType = toPlayerType(player.getCurrentPosition());
        event.timestamp = System.currentTimeMillis();
        event.url = TextUtils.isEmpty(url) ? playUrl : url;
        event.resolution = videoWidth + "x" + videoHeight;
        return event;
    }

    /**
     * Codes 1, 2, 3 and 4 map to the four known players; every other value, including 0 and
     * negatives, gives UNKNOW.
     */
    private PlayerType toPlayerType(int playerType) {
        PlayerType type;
        switch (playerType) {
            case 4:
                type = PlayerType.KS_VOD_PLAYER;
                break;
            case 2:
                type = PlayerType.TX_VOD_PLAYER;
                break;
            case 3:
                type = PlayerType.ANDROID_VOD_PLAYER;
                break;

            case 1:
                type = PlayerType.MT_VOD_PLAYER;
                break;

            default:
                type = PlayerType.UNKNOW;
                break;
        }

        return type;
    }

    /**
     * An activity whose intent data has a non-empty mrn_biz query gives "rn|biz|entry|component";
     * with mrn_biz=shop, mrn_entry=main and mrn_component=list that is "rn|shop|main|list". A
     * missing entry or component appears as "null" through string concatenation. Without the query
     * the activity class name is used, and with no activity the result is "UNKNOWN".
     */
    private String getPageName(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            Uri data = intent.getData();
            if (data != null) {
                String bizName = data.getQueryParameter("mrn_biz");
                if (TextUtils.isEmpty(bizName)) {
                    return activity.getClass().getName();
                }
                return "rn|" + bizName + "|" + data.getQueryParameter("mrn_entry") + "|" + data.getQueryParameter("mrn_component");
            } else {
                return activity.getClass().getName();
            }
        }
        return "UNKNOWN";
    }

    /**
     * Builds a new map on each call, so a report can add its own tags without affecting other
     * reports. Values can be null when a field was never set, such as domain or decoderName.
     */
    private Map<String, String> buildTags() {
        Map<String, String> tags = new HashMap<>();
        tags.put("MTLIVE_BUSINESS_PAGE", businessPage);
        tags.put("MTLIVE_VIDEO_PLAYER_TYPE", playerTypeName);
        tags.put("MTLIVE_VIDEO_FORM", videoForm);
        tags.put("MTLIVE_VIDEO_ENCODE_TYPE", videoEncodeType);
        tags.put("MTLIVE_TRACE_ID", traceId);
        tags.put("MTLIVE_PAGE_NAME", pageName);
        tags.put("MTLIVE_ABTEST_KEY", abtestKey);
        tags.put("MTLIVE_ABTEST_VALUE", abtestValue);
        tags.put("MTLIVE_RESOLUTION", videoWidth + "x" + videoHeight);
        tags.put("MTLIVE_HOST", host);
        tags.put("MTLIVE_DOMAIN", domain);
        tags.put("MTPLAYER_VIDEO_CODEC", decoderName);
        tags.put("MTPLAYER_VIDEO_PLAY_CACHE_SIZE", String.valueOf(playCacheSize));
        // The timestamp is taken when the task runs on the executor, not when the report was
        // requested, so queued reports can carry later times.
        tags.put("MTLIVE_LOCAL_VOD_TIMESTAMP", String.valueOf(System.currentTimeMillis()));
        if (extraInfo != null) {
            tags.putAll(extraInfo);
        }
        return tags;
    }

    /**
     * CPU usage is sampled when the task runs; the bitrate, fps and speed fields are -1 unless
     * set, and the size is 0 before a 2009 event.
     */
    private Map<String, Float> buildMetrics() {
        Map<String, Float> metrics = new HashMap<>();
        metrics.put("MTLIVE_CPU_APP", CpuUsageMonitor.getAppCpuUsage());
        metrics.put("MTLIVE_CPU_SYS", CpuUsageMonitor.getSysCpuUsage());
        metrics.put("MTLIVE_FPS", fps);
        metrics.put("MTLIVE_VIDEO_BITRATE", videoBitrate);
        metrics.put("MTLIVE_AUDIO_BITRATE", audioBitrate);
        metrics.put("MTLIVE_AV_SPEED", downloadSpeed);
        metrics.put("MTLIVE_VIDEO_OUT_OF_DIFF_TIME", outOfSyncTime);
        metrics.put("MTLIVE_LOCAL_VOD_TIMESTAMP", Float.valueOf(System.currentTimeMillis()));
        metrics.put("MTLIVE_VIDEO_WIDTH", Float.valueOf(videoWidth));
        metrics.put("MTLIVE_VIDEO_HEIGHT", Float.valueOf(videoHeight));
        return metrics;
    }

    /**
     * Widens or narrows a boxed Long, Integer, Float or Double to float; any other type, including
     * null, gives defaultValue. Integers above 2^24 are rounded, so 2000101014 becomes a nearby
     * multiple of 128.
     */
    private float toFloat(Object object, float defaultValue) {
        float floatValue;
        if (object instanceof Long) {
            floatValue = (long) object;
        } else if (object instanceof Integer) {
            floatValue = (int) object;
        } else if (object instanceof Float) {
            floatValue = (float) object;
        } else if (object instanceof Double) {
            floatValue = (float) (double) (Double) object;
        } else {
            floatValue = defaultValue;
        }
        return floatValue;
    }

    /**
     * Yields "vod_<uuid>_<businessPage>_<millis>_<n>" with n in 0..9999, so two ids made in the
     * same millisecond usually still differ.
     */
    private String generateTraceId() {
        return "vod_" + deviceUuid + "_" + businessPage + "_" + System.currentTimeMillis() + "_" + new Random().nextInt(10000);
    }

    /**
     * Checks the context itself and then one level of ContextWrapper base context only; a context
     * wrapped twice gives null, and the page name becomes "UNKNOWN".
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * Runs on the caller's thread and reads fields directly, without the executor. A stream
     * bitrate of 0 or less shows as 0, so width 1280, height 720 and fps -1 give
     * "1280*720,0.0kbs,-1.0fps". After two stall starts frozenCount is 3, so the buffering entry
     * shows "2,<total>ms". Audio and video bitrates are divided by 1000 before display.
     */
    public Map<String, Object> getDebugInfo() {
        Map<String, Object> debugInfo = new HashMap<>();
        float streamBit = streamBitrate > 0 ? streamBitrate : 0;
        debugInfo.put("DEBUG_INFO_METADATA", videoWidth + "*" + videoHeight + "," + streamBit + "kbs," + fps + "fps");
        debugInfo.put("DEBUG_INFO_FIRST_SCREEN", firstScreenCost + "ms");
        debugInfo.put("DEBUG_INFO_DOWNLOAD_SPEED", downloadSpeed + "kB/s");
        debugInfo.put("DEBUG_INFO_SEEK_COST", seekCost + "ms");
        debugInfo.put("DEBUG_INFO_BUFFERING", (frozenCount - 1) + "," + frozenTotal + "ms");
        debugInfo.put("DEBUG_INFO_ADEC_INFO", " , ," + audioBitrate / 1000.0f + "kbs, hz, channel");
        debugInfo.put("DEBUG_INFO_VDEC_INFO", " , ," + videoBitrate / 1000.0f + "kbs");
        return debugInfo;
    }

    /**
     * Logs at once and builds the report on the executor. A cost of 150 yields "From100To200ms"
     * and "100ms" for the two level tags. The decoder name is read when the task runs, so a
     * fetchDecoderInfo task queued earlier, as event 2003 does, has already updated it.
     */
    public void reportEnterFirstFrame(final float cost, final String url) {
        Log.i("MTVodPlayerStatistic", "reportEnterFirstFrameDuration: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_ENTER_FIRST_FRAME", cost);
                StatisticEvent event = buildEvent(url);
                Map<String, String> tag = buildTags();
                tag.put("MTLIVE_VIDEO_START_PLAY_COST_LEVEL", startCostLevel(cost));
                tag.put("MTLIVE_VIDEO_NOT_PLAY_COST_LEVEL", notPlayCostLevel(cost));
                tag.put("MTLIVE_VIDEO_DECODER_NAME", decoderName);
                tag.put("MTLIVE_VIDEO_FORCE_USE_DECODER", String.valueOf(forceDecoder));
                Log.i("MTVodPlayerStatistic", "reportEnterFirstFrameDuration: tag = " + tag.toString());
                PerfLogger.report(appContext, event, metrics, tag);
            }
        });
    }


    /**
     * Sends the event id and its cost as float metrics, and uses playUrl as it is when the task
     * runs rather than when the call was made.
     */
    public void reportEventCost(final int event, final long cost) {
        Log.i("MTVodPlayerStatistic", "reportEventCost: event: "
                + event + ", cost: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTVOD_EVENT_ID", (float) event);
                metrics.put("MTVOD_EVENT_COST", (float) cost);
                StatisticEvent statisticEvent = buildEvent(playUrl);
                Map<String, String> tags = buildTags();
                PerfLogger.report(appContext, statisticEvent, metrics, tags);
            }
        });
    }

    /**
     * isColdPlay is applied at once, even when nothing is reported. A report is queued only when
     * MTLIVE_NEED_REPORT holds Boolean true. The map is iterated later on the executor, so callers
     * should not change it after this call.
     */
    void setExtensionInfo(final Map<String, Object> extensionInfo) {
        Log.i("MTVodPlayerStatistic", "setExtensionInfo: " + (extensionInfo == null ? "null" : extensionInfo.toString()));
        if (extensionInfo == null) return;

        Object isColdPlay = extensionInfo.get("isColdPlay");
        if (isColdPlay instanceof Boolean) {
            coldPlay = (Boolean) isColdPlay;
        }

        Object doReport = extensionInfo.get("MTLIVE_NEED_REPORT");
        boolean needReport = false;
        if (doReport instanceof Boolean) {
            needReport = (Boolean) doReport;
        }
        // Returns here without reporting when the flag is missing, not a Boolean, or false.
        if (!needReport) return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                Map<String, String> tags = buildTags();
                // 针对上报值中有数值型且必须为metrics的指标，单独做处理
                Set<Map.Entry<String, Object>> entries = extensionInfo.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    Object val = entry.getValue();
                    // Entries with a null key or value are skipped instead of being stored as
                    // null.
                    if (key == null || val == null) continue;
                    // Numeric values go into both maps: the float metric is rounded above 2^24,
                    // while the tag keeps the exact decimal string.
                    if (isNumeric(val)) {
                        metrics.put(key, toFloat(val, -1));
                        tags.put(key, String.valueOf(val));
                        continue;
                    }

                    // Only String values reach the tags; Booleans such as MTLIVE_NEED_REPORT and
                    // isColdPlay, and any other type, are left out.
                    if (val instanceof String) {
                        try {
                            tags.put(entry.getKey(), (String) entry.getValue());
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
                StatisticEvent event = buildEvent(playUrl);
                PerfLogger.report(appContext, event, metrics, tags);
            }
        });
    }

    /**
     * Calls buildTags twice, once for the log and once for the report, so the two maps can hold
     * different timestamps.
     */
    public void reportLoopFirstFrame(final float cost, final String url) {
        Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_LOOP_PLAY_COST", cost);
                StatisticEvent event = buildEvent(url);
                Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + buildTags().toString());
                PerfLogger.report(appContext, event, metrics, buildTags());
            }
        });
    }

    /**
     * Same level tags as reportEnterFirstFrame, but the cost goes under the start-play key and
     * forceDecoder is sent as a metric, not a tag.
     */
    public void reportStartPlayCost(final float cost, final String url) {
        Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_START_PLAY_COST", cost);
                metrics.put("MTLIVE_VIDEO_FORCE_USE_DECODER", Float.valueOf(forceDecoder));
                StatisticEvent event = buildEvent(url);
                Map<String, String> tags = buildTags();
                tags.put("MTLIVE_VIDEO_START_PLAY_COST_LEVEL", startCostLevel(cost));
                tags.put("MTLIVE_VIDEO_NOT_PLAY_COST_LEVEL", notPlayCostLevel(cost));
                tags.put("MTLIVE_VIDEO_DECODER_NAME", decoderName);
                Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + tags.toString());
                PerfLogger.report(appContext, event, metrics, tags);
            }
        });
    }

    /**
     * The event code joins the zero-padded fields and parses the result as int; with a current
     * position of 1, "%06d%02d%02d%01d" gives "02000101014", which becomes 2000101014.
     */
    void reportPlayStartEvent() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("MTLIVE_NEED_REPORT", true);
        extra.put("MTLIVE_LOCAL_VOD_TIMESTAMP", System.currentTimeMillis());
        extra.put("MTLIVE_VOD_EVENT", Integer.parseInt(
                String.format(Locale.US, "%06d%02d%02d%01d",
                        20001,
                        1,
                        player.getCurrentPosition(),
                        4)));
        setExtensionInfo(extra);
    }

    /**
     * Closes the current session. Stop time is now, or lastFrozenStart if it is positive. Open
     * buffering and pause intervals are closed against it, and play cost = stop - playStartTime -
     * bufferingTotal - pauseTotal; a start at 0, a stop at 60000, 5000 ms buffering and 10000 ms
     * paused gives 45000. Duration is player.getState() plus loopCount times player.getDuration().
     */
    void reportPlayStop() {
        long stopTime = System.currentTimeMillis();
        if (lastFrozenStart > 0) {
            stopTime = lastFrozenStart;
        }
        // Marked closed first, so a later startPlaySession does not close this session a second
        // time.
        sessionFinished = true;
        // Uses the same condition as the stall start in event 2007, so only a stall that was
        // counted is closed here.
        if (frozen && playing && !paused) { //如果正在卡顿，上报一次结束
            reportVideoFrozenDuration(System.currentTimeMillis() - frozenStartTime, playUrl);
            frozen = false;
            frozenTotal += (System.currentTimeMillis() - frozenStartTime);
            Log.i("MTVodPlayerStatistic", "lp_load: " + frozenStartTime + ":" + System.currentTimeMillis() + "==" + frozenTotal);
        }
        int duration = player.getState() + (loopCount * player.getDuration());
        //缓冲时间：播放时间要去除缓冲实际
        if (bufferStartTime > 0) {
            bufferingTotal += (stopTime - bufferStartTime);
            bufferStartTime = 0L;
        }
        if (pauseStartTime > 0) {
            pauseTotal += (stopTime - pauseStartTime);
            seekCost = (stopTime - pauseStartTime);
            pauseStartTime = 0L;
        }

        int playCost = (int) (playStartTime > 0 ? (stopTime - playStartTime - bufferingTotal - pauseTotal) : 0);
        // The duration report is skipped when both values are 0 or less, but the play count below
        // is always sent.
        if (duration > 0 || playCost > 0) {
            // Copies the samples because the report runs later on the executor, after resetState
            // below has cleared the list.
            String[] speeds = speedSamples == null ? null : speedSamples.toArray(new String[0]);
            reportPlayDuration(playCost, duration, playUrl, speeds);
        }
        // Counts the first play plus each loop, so two completed loops report 3.
        reportPlayCount(loopCount + 1, playUrl);
        // Reset comes after the reports are queued; its executor part runs after them, so they
        // still see the resolution, bitrates and host.
        resetState();
    }

    /**
     * Shares this object's monitor with onBufferEnd; the other writes to bufferStartTime are not
     * synchronized.
     */
    synchronized void markBufferStart() {
        bufferStartTime = System.currentTimeMillis();
    }

    /**
     * bundle must be non-null for any event other than 2005, because it is logged through
     * toString. A negative event is reported as an error and gets no other handling; event codes
     * with no case are ignored.
     */
    void onPlayerEvent(PlayerController player, int event, Bundle bundle) {
        if (event != 2005) {
            Log.d("MTVodPlayerStatistic", String.format("[PLAY_EVENT] player:%s event: %d-%s  param:%s",
                    player.toString(), event, "", bundle.toString()));
        }
        if (event < 0) {
            reportPlayError(event, playUrl);
            return;
        }
        switch (event) {
            case 2013:
                // Prepared cost is measured from the prepareStartTime that setPlayUrl set.
                reportVideoPreparedCost(System.currentTimeMillis() - prepareStartTime, playUrl);
                break;
            case 2006:
                bufferStartTime = System.currentTimeMillis();
                break;
            case 2003:
                // Time from session start to the first frame. The decoder lookup is queued before
                // the report, so decoderName is filled in when the report runs. A cold play is
                // reported once as an enter-first-frame cost and then cleared; all other first
                // frames go out as start-play costs.
                long firstFrameTime = System.currentTimeMillis() - playStartTime;
                fetchDecoderInfo();
                if (coldPlay) {
                    coldPlay = false;
                    reportEnterFirstFrame(firstFrameTime, playUrl);
                } else {
                    reportStartPlayCost(firstFrameTime, playUrl);
                }
                playing = true;
                firstScreenCost = firstFrameTime;
                break;
            case 3011:
                // Render cost is measured from the same prepareStartTime as the prepared cost.
                reportVideoRenderCost(System.currentTimeMillis() - prepareStartTime, playUrl);
                break;
            case 2009:
                try {
                    // Expects "WxH", so "1280x720" gives 1280 and 720. A missing part or a
                    // non-number throws, is caught, and keeps the previous size.
                    String resolution = bundle.getString("EVT_MSG");
                    if (resolution != null) {
                        String[] szArray = resolution.split("x");
                        int tmpW = Integer.parseInt(szArray[0]);
                        int tmpH = Integer.parseInt(szArray[1]);
                        videoWidth = tmpW;
                        videoHeight = tmpH;
                    }
                } catch (Throwable e) {
                }
                break;
            case 2007:
                // The count is reported before the increment, so the first stall of a session
                // reports 1 and is tagged "YES".
                if (playing && !paused) {
                    frozen = true;
                    frozenStartTime = System.currentTimeMillis();
                    reportFrozenCount(frozenCount, playUrl);
                    frozenCount++;
                }
                break;
            case 2014:
                // Reports the stall length and writes it back into the same bundle, so any later
                // reader of that bundle sees it.
                if (frozen && playing && !paused) {
                    long frozenTime = (System.currentTimeMillis() - frozenStartTime);
                    reportVideoFrozenDuration(frozenTime, playUrl);
                    // 将本次卡顿时长写回事件参数
                    bundle.putLong("EVT_PARAM1", frozenTime);
                    frozen = false;
                    frozenTotal += (System.currentTimeMillis() - frozenStartTime);
                }
                break;
            case 6001: //当前循环播放结束
                // Ends one pass of a loop: playback counts as stopped until the next 2004 event,
                // and the loop counter feeds the session's duration and play count.
                playing = false;
                loopPlaying = true;
                loopStartTime = System.currentTimeMillis();
                loopCount++;
                break;
            case 2004:
                // Only the first 2004 after a loop end is reported, as the time since that loop
                // ended.
                if (loopPlaying) {
                    loopPlaying = false;
                    playing = true;
                    reportLoopFirstFrame(System.currentTimeMillis() - loopStartTime, playUrl);
                }
                break;
            case 2019:
                // Ends a pause begun by markPause; without a recorded pause start the event does
                // nothing.
                if (pauseStartTime > 0) {
                    paused = false;
                    pauseTotal += (System.currentTimeMillis() - pauseStartTime);
                    seekCost = (System.currentTimeMillis() - pauseStartTime);
                    pauseStartTime = 0L;
                }
                break;

            case 2103:
                // Reconnects are reported with error code 0, and the counter runs on until
                // resetState.
                reportReconnect(reconnectCount, 0, playUrl);
                reconnectCount++;
                break;
        }
    }

    /**
     * Closes the current buffering interval. If no session has started yet, it starts one with the
     * current playUrl, which keeps its old value when the last setPlayUrl got an empty string.
     */
    synchronized void onBufferEnd() {
        if (bufferStartTime > 0) {
            bufferingTotal += System.currentTimeMillis() - bufferStartTime;
            bufferStartTime = 0L;
        }
        if (playStartTime <= 0) {
            startPlaySession(playUrl);
        }
    }

    /**
     * A second call before event 2019 overwrites the start time, so only the last pause is timed.
     */
    void markPause() {
        paused = true;
        pauseStartTime = System.currentTimeMillis();
    }

    /**
     * Order matters: an open session is closed first, then the trace id is refreshed except on the
     * first session, the URL and start time are set, and the total play count and start event are
     * queued.
     */
    void startPlaySession(String url) {
        if (!sessionFinished) {
            reportPlayStop();
        }
        if (!needNewSession) {
            refreshTraceId();
        }
        needNewSession = false;
        // 设置播放path的值
        setPlayUrl(url);
        // Set after setPlayUrl, so prepareStartTime is never later than this start time.
        playStartTime = System.currentTimeMillis();
        sessionFinished = false;

        reportTotalPlayCount(playUrl);

        Map<String, Object> extra = new HashMap<>();
        extra.put("MTLIVE_NEED_REPORT", true);
        extra.put("MTLIVE_LOCAL_VOD_TIMESTAMP", System.currentTimeMillis());
        // With a current position of 1 this formats "02000201014" and parses to 2000201014.
        extra.put("MTLIVE_VOD_EVENT", Integer.parseInt(
                String.format(Locale.US, "%06d%02d%02d%01d",
                        20002,
                        1,
                        player.getCurrentPosition(),
                        4)));
        setExtensionInfo(extra);
    }

    /**
     * 播放次数，包含循环播放的次数
     */
    public void reportPlayCount(final int count, final String url) {
        // reportPlayStop passes loopCount + 1, so a session with no loops reports 1.
        Log.i("MTVodPlayerStatistic", "reportPlayCount: " + count);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_COUNT", Float.valueOf(count));
                StatisticEvent event = buildEvent(url);
                PerfLogger.report(appContext, event, metrics, buildTags());
            }
        });
    }

    /**
     * 总的播放次数 每次开始播放新视频加一次
     */
    public void reportTotalPlayCount(final String url) {
        // Each call adds exactly 1; startPlaySession calls it once per session.
        Log.i("MTVodPlayerStatistic", "reportPlayCount: ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_TOTAL_COUNT", 1f);
                StatisticEvent event = buildEvent(url);
                PerfLogger.report(appContext, event, metrics, buildTags());
            }
        });
    }


    /**
     * 播放时长
     */
    public void reportPlayDuration(final int duration, final int loopDuration, final String url, final String[] downloadSpeeds) {
        // Read on the executor, after the queued sample-limit load. With more samples than the
        // limit, evenly spaced ones are taken: 25 samples and a limit of 10 give a step of 2.5 and
        // indices 0,2,5,7,10,12,15,17,20,22. Otherwise all samples are joined with commas.
        Log.i("MTVodPlayerStatistic", "reportPlayDuration: " + duration);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_DURATION", Float.valueOf(duration));
                metrics.put("MTLIVE_VIDEO_PLAY_DURATION_OLD", Float.valueOf(loopDuration));
                StatisticEvent event = buildEvent(url);
                Map<String, String> mapTags = buildTags();
                int maxSpeed = maxSpeedSamples;
                if (downloadSpeeds != null && downloadSpeeds.length > 0 && maxSpeed > 0) {
                    // 数组当前长度大于可上报的最大点数，则进行采样
                    String speedList = "";
                    if (downloadSpeeds.length > maxSpeed) {
                        float mod = downloadSpeeds.length * 1.0f / maxSpeed;
                        for (int i = 0; i < maxSpeed; i++) {
                            int idx = (int) (mod * i);
                            // Guards against float rounding that could push the index up to the
                            // array length.
                            if (idx >= downloadSpeeds.length) {
                                break;
                            }
                            String speed = downloadSpeeds[idx];
                            // A comma is added only when the accumulated string is non-empty.
                            speedList = TextUtils.isEmpty(speedList) ? speed : (speedList + "," + speed);
                        }
                    } else {
                        for (String speed : downloadSpeeds) {
                            speedList = TextUtils.isEmpty(speedList) ? speed : (speedList + "," + speed);
                        }
                    }
                    mapTags.put("MTLIVE_VIDEO_DOWNLOAD_SPEED", speedList);
                }
                PerfLogger.report(appContext, event, metrics, mapTags);
            }
        });
    }

    /**
     * 播放错误
     */
    public void reportPlayError(final int errorCode, final String url) {
        // Each call adds 1 to the failure count, and the error code is stored as a float metric
        // next to the decoder in use.
        Log.i("MTVodPlayerStatistic", "reportPlayErrorCount: " + errorCode);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_FAILED_COUNT", 1f);
                metrics.put("MT_VOD_PLAY_ERROR_CODE", (float) errorCode);
                metrics.put("MTLIVE_VIDEO_FORCE_USE_DECODER", Float.valueOf(forceDecoder));
                StatisticEvent event = buildEvent(url);
                Map<String, String> tags = buildTags();
                tags.put("MTLIVE_VIDEO_DECODER_NAME", decoderName);
                PerfLogger.report(appContext, event, metrics, tags);
            }
        });
    }

    /**
     * 重连
     */
    public void reportReconnect(final int reconnectCount, final int errorCode, final String url) {
        // The first reconnect of a session is tagged "YES" and later ones "NO"; onPlayerEvent
        // always passes error code 0.
        Log.i("MTVodPlayerStatistic", "reportPlayErrorCount: ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_RECONNECT_COUNT", Float.valueOf(reconnectCount));
                metrics.put("MT_VOD_PLAY_ERROR_CODE", (float) errorCode);
                StatisticEvent event = buildEvent(url);
                Map<String, String> tags = buildTags();
                tags.put("MTLIVE_VIDEO_PLAY_IS_FIRST_RECONNECT", toYesNo(reconnectCount));
                Log.i("MTVodPlayerStatistic", "reportPlayErrorCount: tag = " + tags.toString());
                PerfLogger.report(appContext, event, metrics, tags);
            }
        });
    }

    /**
     * @param count 卡顿次数
     */
    public void reportFrozenCount(final int count, final String url) {
        // count is the stall number within the session, 1 for the first, which decides the
        // first-stall tag.
        Log.i("MTVodPlayerStatistic", "reportVideoFrozenCount: " + count);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_FROZEN_COUNT", Float.valueOf(count));
                StatisticEvent event = buildEvent(url);
                Map<String, String> mapTag = buildTags();
                mapTag.put("MTLIVE_VIDEO_PLAY_IS_FIRST_FROZEN", toYesNo(count));
                Log.i("MTVodPlayerStatistic", "reportVideoFrozenCount: tag" + mapTag.toString());
                PerfLogger.report(appContext, event, metrics, mapTag);
            }
        });
    }

    /**
     * 卡顿时长
     */
    public void reportVideoFrozenDuration(final float cost, final String url) {
        // cost is the time in milliseconds from a stall start to its end event, or to the session
        // stop.
        Log.i("MTVodPlayerStatistic", "reportVideoFrozenDuration: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_FROZEN_DURATION", cost);
                StatisticEvent event = buildEvent(url);
                PerfLogger.report(appContext, event, metrics, buildTags());
            }
        });
    }

    /**
     * 准备完成耗时
     */
    public void reportVideoPreparedCost(final float cost, final String url) {
        // cost runs from setPlayUrl to the 2013 event; the tags are built twice, once for the log
        // and once for the report.
        Log.i("MTVodPlayerStatistic", "reportVideoPreparedCost: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PREPARED_COST", cost);
                StatisticEvent event = buildEvent(url);
                Log.i("MTVodPlayerStatistic", "reportVideoPreparedCost: " + buildTags().toString());
                PerfLogger.report(appContext, event, metrics, buildTags());
            }
        });
    }

    /**
     * 渲染耗时
     */
    public void reportVideoRenderCost(final float cost, final String url) {
        // cost runs from setPlayUrl to the 3011 event, measured from the same start time as the
        // prepared cost.
        Log.i("MTVodPlayerStatistic", "reportVideoRenderCost: " + cost);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_RENDER_COST", cost);
                StatisticEvent event = buildEvent(url);
                Log.i("MTVodPlayerStatistic", "reportVideoRenderCost: " + buildTags().toString());

                PerfLogger.report(appContext, event, metrics, buildTags());
            }
        });
    }

    /**
     * Fields read only on the caller's thread are cleared at once, and the counters go back to 1.
     * Trace id, playUrl, domain, encode type and decoder name keep their values for the next
     * session. With playStartTime back at 0, the next onBufferEnd starts a new session.
     */
    void resetState() {
        playing = false;
        coldPlay = false;
        frozen = false;
        firstScreenCost = 0L;
        loopStartTime = 0L;
        bufferStartTime = 0L;
        bufferingTotal = 0L;
        lastFrozenStart = 0L;
        frozenStartTime = 0L;
        frozenTotal = 0L;
        loopPlaying = false;
        paused = false;
        pauseTotal = 0L;
        seekCost = 0L;
        pauseStartTime = 0L;
        loopCount = 0;
        reconnectCount = 1;
        frozenCount = 1;
        // Fields read by queued reports are cleared on the executor, after those reports have run.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                videoHeight = 0;
                videoWidth = 0;
                playCacheSize = -1;
                fps = -1f;
                videoBitrate = -1f;
                audioBitrate = -1f;
                downloadSpeed = -1f;
                streamBitrate = -1f;
                host = "UNKNOWN";
            }
        });
        prepareStartTime = 0L;
        playStartTime = 0L;
        if (speedSamples != null) {
            speedSamples.clear();
        }
    }

    /**
     * An empty URL is ignored and leaves the previous URL and prepare time in place. The encode
     * type is guessed from a "_h265" substring, and the cache lookup reads playUrl when its task
     * runs. The domain is the URI host and can be null for a URL without one.
     */
    void setPlayUrl(final String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        this.playUrl = playUrl;
        if (playUrl.contains("_h265")) {
            setEncodeType("H265");
        } else {
            setEncodeType("H264");
        }
        loadCacheInfo();
        try {
            domain = Uri.parse(playUrl).getHost();
        } catch (Throwable e) {
        }
        prepareStartTime = System.currentTimeMillis();
        setHostFromUrl(playUrl);
    }

    /**
     * On the executor, asks the player for its statistics. A decoder string containing "hevc" sets
     * the encode type to H265, replacing the URL-based guess. Any exception is swallowed, which
     * keeps the previous values.
     */
    void fetchDecoderInfo() {
        if (player == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null) {
                        Map<String, Object> stat = player.getStatistics();
                        if (stat != null) {
                            Object dec = stat.get("DEBUG_INFO_VDEC_INFO");
                            if (dec instanceof String) {
                                if (dec.toString().contains("hevc")) {
                                    videoEncodeType = "H265";
                                }
                                decoderName = dec.toString();
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Only the value 1 gives "YES", so both counters tag only their first occurrence.
     */
    private String toYesNo(int val) {
        return val == 1 ? "YES" : "NO";
    }

    /**
     * Only these four boxed types count; Short, Byte or BigDecimal values fail both checks in
     * setExtensionInfo and are dropped.
     */
    private boolean isNumeric(Object obj) {
        return obj instanceof Long
                || obj instanceof Integer
                || obj instanceof Float
                || obj instanceof Double;
    }

    /**
     * Upper bounds are inclusive: 100 gives "LessThan100ms" and 100.5 gives "From100To200ms".
     */
    private String startCostLevel(float cost) {
        if (cost <= 100) {
            return "LessThan100ms";
        } else if (cost <= 200) {
            return "From100To200ms";
        } else if (cost <= 1000) {
            return "From200To1000ms";
        } else {
            return "MoreThan1000ms";
        }
    }

    /**
     * Each label names the lower bound of its bucket: 1500 gives "1000ms", 25000 gives "20000ms",
     * and anything up to 100 gives "OTHER".
     */
    private String notPlayCostLevel(float cost) {
        if (cost <= 100) {
            return "OTHER";
        } else if (cost <= 200) {
            return "100ms";
        } else if (cost <= 1000) {
            return "200ms";
        } else if (cost <= 2000) {
            return "1000ms";
        } else if (cost <= 5000) {
            return "2000ms";
        } else if (cost <= 10000) {
            return "5000ms";
        } else if (cost <= 20000) {
            return "10000ms";
        } else {
            return "20000ms";
        }
    }

    /**
     * Sends a custom report with only the count and business id as tags, using the given context
     * rather than appContext; a null businessId becomes "null".
     */
    void logPlayerCount(final Context ctx, final int count, final String businessId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> tags = new HashMap<>();
                Log.i("MTVodPlayerStatistic", "logVideoPlayerCount: " + count);
                tags.put("MTVodPlayer-PlayerCount", String.valueOf(count));
                tags.put("BUSINESS_ID", String.valueOf(businessId));
                PerfLogger.reportCustom(ctx, tags, "MTVodPlayer-PlayerCount");
            }
        });
    }

    /**
     * Stays 0 until the task runs, so only reports queued after it can include the download-speed
     * tag.
     */
    void loadSpeedSampleCount() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                maxSpeedSamples = PlayerEngineRegistry.getInstance().getDownloadInfoReportCount();
            }
        });
    }

    /**
     * Patterns are checked in order and the first match wins; an empty URL or no match leaves host
     * unchanged, which after resetState's queued task is "UNKNOWN".
     */
    void setHostFromUrl(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (url.contains("vod-tx.video.example") || url.contains("vod.video.example")) {
                    host = "TX-CLOUD";
                } else if (url.contains("vod-ks.video.example")) {
                    host = "KS-CLOUD";
                } else if (url.contains("vod-kuai.video.example")) {
                    host = "KUAI-CLOUD";
                } else if (url.contains("vod-hw.video.example")) {
                    host = "HW-CLOUD";
                }
            }
        });
    }

    /**
     * Queued so that it runs in order with the decoder check in fetchDecoderInfo, which can then
     * replace it.
     */
    void setEncodeType(final String encodeType) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                videoEncodeType = encodeType;
            }
        });
    }

    /**
     * Reads playUrl when the task runs; a null resolver leaves the previous size, -1 after a
     * reset.
     */
    void loadCacheInfo() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                IdResolver idResolver = MTVodPlayerFactory.createVodPreload(appContext, businessPage);
                if (idResolver != null) {
                    playCacheSize = idResolver.resolveId(playUrl);
                }
            }
        });
    }

    /**
     * The new id goes only into reports queued after this task; those already queued keep the old
     * one.
     */
    void refreshTraceId() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                traceId = generateTraceId();
            }
        });
    }

}
