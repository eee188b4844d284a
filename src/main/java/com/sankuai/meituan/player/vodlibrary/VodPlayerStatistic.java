/*
 * Gathers quality statistics for one on-demand video player and sends them as QoS reports. The
 * player feeds it event codes through onPlayEvent, the data-source and start hooks, and seek and
 * buffer marks. These update timers, counters and flags that describe the current play session.
 * reportSession turns them into duration and count reports and resets the state when the next data
 * source is set. Each report is built and sent on one shared single-thread executor, which also
 * writes several of the fields that reports read. Tasks therefore run in the order they were
 * queued, and each report sees every field update queued before it.
 */
package com.sankuai.meituan.player.vodlibrary;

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
import com.sankuai.meituan.mtliveqos.QosStatistics;
import com.sankuai.meituan.mtliveqos.common.QosTypes;
import com.sankuai.meituan.mtliveqos.statistic.QosStatistic;
import com.sankuai.meituan.player.vodlibrary.preload.PreloadValueProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;

public class VodPlayerStatistic {
    /**
     * Shared by every instance; with one worker thread, queued reports and field updates run in
     * submission order, so the updates need no extra locking between themselves.
     */
    private static final Executor statExecutor = Jarvis.newSingleThreadExecutor("mtvod_stat");

    private final Context appContext;
    private VodPlayer player;
    private long startTime;
    /**
     * firstStart suppresses the trace-id refresh on the first data source, since the constructor
     * already queued one; firstReport suppresses closing a session before any session exists.
     */
    private boolean firstStart = true;
    private boolean firstReport = true;
    /**
     * Set each time a non-empty url is accepted; the prepared (2013) and render (3011) costs are
     * measured from it.
     */
    private long loadStartTime;
    /**
     * Start of the current session; zero means no session is open, which onPlayStarted uses to
     * open one and reportSession uses to skip the computed duration.
     */
    private long dataSourceStartTime;
    private long loadingStartTime;
    private long bufferStartTime;
    private long seekStartTime;
    /**
     * When positive, reportSession uses it instead of the current time as the session end;
     * resetState clears it.
     */
    private long pendingTimestamp;
    private long firstScreenCost;
    private volatile String playUrl;
    private boolean playing;
    private boolean loading;
    private long totalBufferDuration;
    private long totalLoadingDuration;
    private long totalSeekDuration;
    private int errorCount = 0;
    private boolean seeking;
    private boolean coldPlay = false;
    private long frozenStartTime;
    private boolean buffering = false;
    /**
     * Both start at 1 so the value reported is the 1-based ordinal of the stall or reconnect; a
     * value of 1 is tagged as the first one.
     */
    private int frozenCount = 1;
    private int reconnectCount = 1;
    private long lastSeekCost;

    /**
     * -1 marks "not measured"; resetState restores these on the executor after queued reports have
     * read them.
     */
    private float outOfSyncTime = -1;
    private float fps = -1;
    private float videoBitrate = -1;
    private float audioBitrate = -1;
    private float avSpeed = -1;
    private float bitrateKbps = -1;

    private volatile int videoWidth;
    private volatile int videoHeight;
    /**
     * Stays 0 until loadSpeedSampleCount's task runs; while it is 0 no download-speed tag is
     * added.
     */
    private int maxSpeedSamples;

    /**
     * Its entries are copied last into every tag map, so they replace any built-in tag with the
     * same key.
     */
    private Map<String, String> extraInfo;

    private String businessPage;
    private String pageName;
    private String abTestKey;
    private String abTestValue;
    /**
     * Static, so each new instance overwrites the value used by trace ids of all instances.
     */
    private static String deviceUuid;
    /**
     * -1 until loadCacheSize's task finds a provider; reported as a string tag.
     */
    private volatile long playCacheSize = -1;
    private volatile String encodeType = "UNKNOWN";
    private String host = "UNKNOWN";
    private volatile String domain;
    private List<String> downloadSpeedSamples;
    private volatile String videoForm;
    private volatile String playerType;
    private volatile String videoCodec;
    private volatile String traceId;
    private volatile int forceDecoderType = 0; // 强制解码器类型


    public VodPlayerStatistic(Context context, VodPlayer player, String businessPage) {
        // Only the application context is kept; the given context is used once more below to find
        // the hosting activity.
        this.appContext = context.getApplicationContext();
        this.player = player;
        this.startTime = System.currentTimeMillis();
        this.businessPage = businessPage;

        deviceUuid = GetUUID.getInstance().getUUID(context);
        // Resolved once at construction, so a later change to the activity's intent does not
        // change the page tag.
        pageName = buildPageIdentifier(findActivity(context));

        Pair<String, String> abTestPair = VodConfig.getAbTestPair();
        abTestKey = abTestPair.first;
        abTestValue = abTestPair.second;

        // Both are queued on the executor, so traceId and maxSpeedSamples are set before any
        // report queued after this constructor runs.
        refreshTraceId();
        loadSpeedSampleCount();
    }

    /**
     * Dispatches one player event: negative codes are errors, and the known positive codes update
     * session timers and flags or queue a single report.
     */
    void onPlayEvent(VodPlayer player, int eventCode, Bundle param) {
        // Event 2005 is not logged, although it still goes through the switch below, where it
        // matches no case.
        if (eventCode != 2005) {
            Log.d("MTVodPlayerStatistic", String.format("[PLAY_EVENT] player:%s event: %d-%s  param:%s",
                    player.toString(),
                    eventCode,
                    "",
                    param.toString()));
        }
        // The negative code itself is sent as the error-code field of a failure report.
        if (eventCode < 0) {
            //播放错误
            reportPlayErrorCount(eventCode, playUrl);
        } else {
            switch (eventCode) {
                case 2003:
                    // first frame: time since the data source was set
                    long initPlayAfter = System.currentTimeMillis() - dataSourceStartTime;

                    // Queued before either first-frame report, so that report's decoder-name tag
                    // already holds the codec read here.
                    loadDecoderInfo();
                    // coldPlay comes from an "isColdPlay" entry given to reportExtensionInfo; it
                    // picks the enter-first-frame metric once and is then cleared, so later first
                    // frames use the plain first-frame metric.
                    if (coldPlay) {
                        coldPlay = false;
                        reportEnterFirstFrameDuration(initPlayAfter, playUrl);
                    } else {
                        reportFirstFrameDuration(initPlayAfter, playUrl);
                    }
                    playing = true;
                    // Kept only for buildDebugInfo; the reports receive the cost directly.
                    firstScreenCost = initPlayAfter;
                    break;
                case 2009:
                    //分辨率改变
                    try {
                        // Expects "WIDTHxHEIGHT", e.g. "1280x720" gives width 1280 and height 720;
                        // a malformed string or non-numbers throw and leave the previous size
                        // unchanged.
                        String resolutionStr = param.getString("EVT_MSG");
                        if (resolutionStr != null) {
                            String[] resolution = resolutionStr.split("x");
                            int width = Integer.parseInt(resolution[0]);
                            int height = Integer.parseInt(resolution[1]);
                            videoWidth = width;
                            videoHeight = height;
                        }
                    } catch (Throwable ignored) {
                        // 解析失败
                    }
                    break;
                case 6001:
                    // Starts an interval closed by event 2004 and counts it in errorCount, which
                    // reportSession uses for the play count and the old-style duration.
                    playing = false;
                    buffering = true;
                    frozenStartTime = System.currentTimeMillis();
                    errorCount++;
                    break;
                case 2007:
                    //视频卡顿
                    if (playing && !seeking) {
                        loading = true;
                        loadingStartTime = System.currentTimeMillis();
                        reportVideoFrozenCount(frozenCount, playUrl);
                        frozenCount++;
                    }
                    break;
                case 2014:
                    //起播 -> 卡顿 -> 卡顿结束
                    if (loading && playing && !seeking) {
                        // Only closes a stall opened by 2007; the measured duration is also
                        // written back into the caller's bundle under EVT_PARAM1.
                        long frozen = System.currentTimeMillis() - loadingStartTime;
                        reportVideoFrozenDuration(frozen, playUrl);
                        param.putLong("EVT_PARAM1", frozen);
                        loading = false;
                        // The current time is read again here, so the total can differ by a few
                        // milliseconds from the reported value.
                        totalLoadingDuration += System.currentTimeMillis() - loadingStartTime;
                    }
                    break;
                case 2103:
                    // The debug-info argument is always 0 from this call site.
                    reportReconnectCount(reconnectCount, 0, playUrl);
                    reconnectCount++;
                    break;
                case 2006:
                    // Opens a buffering interval that onPlayStarted or reportSession closes into
                    // totalBufferDuration.
                    bufferStartTime = System.currentTimeMillis();
                    break;
                case 2013:
                    reportVideoPreparedCost(System.currentTimeMillis() - loadStartTime, playUrl);
                    break;
                case 3011:
                    reportVideoRenderCost(System.currentTimeMillis() - loadStartTime, playUrl);
                    break;
                case 2019:
                    //手动seek结束
                    if (seekStartTime > 0) {
                        seeking = false;
                        totalSeekDuration += System.currentTimeMillis() - seekStartTime;
                        lastSeekCost = System.currentTimeMillis() - seekStartTime;
                        seekStartTime = 0;
                    }
                    break;
                case 2004:
                    // Closes the interval opened by 6001 and reports its length as the loop-play
                    // cost.
                    if (buffering) {
                        buffering = false;
                        playing = true;
                        reportLoopPlayCost(System.currentTimeMillis() - frozenStartTime, playUrl);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the event number by zero-padding and concatenating fields: 20001, 1, player type 1
     * and 4 become "02000101014", parsed as 2000101014, which fits in an int.
     */
    void reportPlayerCreated() {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("MTLIVE_NEED_REPORT", true);
        extInfo.put("MTLIVE_LOCAL_VOD_TIMESTAMP", System.currentTimeMillis());
        // The extension path sends this because MTLIVE_NEED_REPORT is true; numeric entries go out
        // as both fields and tags.
        extInfo.put("MTLIVE_VOD_EVENT", Integer.parseInt(String.format(Locale.US, "%06d%02d%02d%01d", 20001, 1, player.getPlayerType(), 4)));
        reportExtensionInfo(extInfo);
    }

    /**
     * Must be called before the 2019 event for the seek to be timed; while seeking, stalls and
     * stall ends are ignored.
     */
    void markSeekStart() {
        seeking = true;
        seekStartTime = System.currentTimeMillis();
    }

    /**
     * Starts a new session: any session still open is reported and reset first, and every call
     * after the first also gets a fresh trace id.
     */
    void onDataSourceSet(String dataSource) {
        // reportSession sets firstReport back to true through its own path and this method sets it
        // false again, so each later data source closes exactly the previous session.
        if (!firstReport) {
            reportSession();
        }
        if (!firstStart) {
            refreshTraceId();
        }
        firstStart = false;
        // An empty data source is ignored by setPlayUrl, so the session continues with the
        // previous url.
        setPlayUrl(dataSource);
        dataSourceStartTime = System.currentTimeMillis();
        firstReport = false;
        // Sends a count of 1 for every session start, separate from the count sent when the
        // session ends.
        reportPlayStart(playUrl);

        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("MTLIVE_NEED_REPORT", true);
        extInfo.put("MTLIVE_LOCAL_VOD_TIMESTAMP", System.currentTimeMillis());
        // Same encoding as reportPlayerCreated with 20002, e.g. player type 1 gives 2000201014.
        extInfo.put("MTLIVE_VOD_EVENT", Integer.parseInt(String.format(Locale.US, "%06d%02d%02d%01d", 20002, 1, player.getPlayerType(), 4)));
        reportExtensionInfo(extInfo);
    }


    synchronized void onPlayStarted() {
        // Closes a buffering interval opened by markBufferStart or event 2006.
        if (bufferStartTime > 0) {
            totalBufferDuration += System.currentTimeMillis() - bufferStartTime;
            bufferStartTime = 0;
        }
        // no data source recorded yet: start a session with the current url
        if (dataSourceStartTime <= 0) {
            // After resetState dataSourceStartTime is zero, so starting play again without a new
            // source opens a new session with the last url.
            onDataSourceSet(playUrl);
        }
    }

    synchronized void markBufferStart() {
        bufferStartTime = System.currentTimeMillis();
    }

    /**
     * Closes the session: open stall, buffer and seek intervals are ended, durations and the play
     * count are queued, and resetState clears the counters.
     */
    void reportSession() {
        long endTime = System.currentTimeMillis();
        if (pendingTimestamp > 0) {
            endTime = pendingTimestamp;
        }
        firstReport = true;
        // An open stall is reported with the current time as its end, not pendingTimestamp.
        if (loading && playing && !seeking) {
            //发送卡顿时长
            reportVideoFrozenDuration(System.currentTimeMillis() - loadingStartTime, playUrl);
            loading = false;
            totalLoadingDuration += System.currentTimeMillis() - loadingStartTime;
            Log.i("MTVodPlayerStatistic", "lp_load: " + loadingStartTime + ":" + System.currentTimeMillis() + "==" + totalLoadingDuration);
        }
        // Old-style duration: player progress plus one full media duration per 6001 event, e.g.
        // progress 30000 with two such events in a 60000 media gives 150000.
        int duration = player.getProgress() + errorCount * player.getDuration();
        if (bufferStartTime > 0) {
            totalBufferDuration += endTime - bufferStartTime;
            bufferStartTime = 0;
        }

        if (seekStartTime > 0) {
            totalSeekDuration += endTime - seekStartTime;
            lastSeekCost = endTime - seekStartTime;
            seekStartTime = 0;
        }

        //播放时长 = 总时长 - 缓冲时长 - seek时长
        int newDuration = 0;
        if (dataSourceStartTime > 0) {
            // Wall time minus buffering and seeking, e.g. source set at 1000, end at 61000, 5000
            // buffered and 2000 seeking gives 53000.
            newDuration = (int) (endTime - dataSourceStartTime - totalBufferDuration - totalSeekDuration);
        }
        // The durations are skipped when both are zero or negative, but the play count below is
        // always sent.
        if (duration > 0 || newDuration > 0) {
            //发送播放总时长
            String[] speedSamples = downloadSpeedSamples == null ? null : downloadSpeedSamples.toArray(new String[0]);
            reportPlayDuration(newDuration, duration, playUrl, speedSamples);
        }
        //发送播放次数
        reportPlayCount(errorCount + 1, playUrl);
        // Must come after the reports above are queued; they captured the values they needed as
        // arguments.
        resetState();
    }

    void setPlayUrl(String playUrl) {
        // Null and empty urls are ignored, leaving the current url and its derived fields in
        // place.
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        this.playUrl = playUrl;
        // A first guess from the url only; loadDecoderInfo can later switch it to H265 from the
        // decoder's own info.
        if (playUrl.contains("_h265")) {
            setEncodeType("H265");
        } else {
            setEncodeType("H264");
        }
        // The cache-size task reads the volatile playUrl when it runs, so it uses the url current
        // at that time.
        loadCacheSize();

        try {
            Uri uri = Uri.parse(playUrl);
            // The host part of the url becomes the domain tag; a parse failure leaves the previous
            // domain.
            domain = uri.getHost();
        } catch (Throwable ignored) {
        }
        loadStartTime = System.currentTimeMillis();
        updateHostLabel(playUrl);
    }

    /**
     * Sends the cold-entry first-frame cost with two bucket tags, the decoder name and the forced
     * decoder type as a tag.
     */
    public void reportEnterFirstFrameDuration(final float cost, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportEnterFirstFrameDuration: " + cost);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Each report starts from the current CPU usage and playback metrics and adds its
                // own field.
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_ENTER_FIRST_FRAME", cost);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Map<String, String> tags = buildTagMap();
                tags.put("MTLIVE_VIDEO_START_PLAY_COST_LEVEL", toCostLevelName(cost));
                tags.put("MTLIVE_VIDEO_NOT_PLAY_COST_LEVEL", toCostRange(cost));
                tags.put("MTLIVE_VIDEO_DECODER_NAME", videoCodec);
                tags.put("MTLIVE_VIDEO_FORCE_USE_DECODER", String.valueOf(forceDecoderType));
                Log.i("MTVodPlayerStatistic", "reportEnterFirstFrameDuration: tag = " + tags.toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, tags);
            }
        });
    }

    /**
     * Sends the first-frame cost; unlike the cold-entry report, the forced decoder type is sent as
     * a field rather than a tag.
     */
    public void reportFirstFrameDuration(final float cost, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + cost);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_START_PLAY_COST", cost);
                filed.put("MTLIVE_VIDEO_FORCE_USE_DECODER", (float) forceDecoderType);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Map<String, String> tags = buildTagMap();
                tags.put("MTLIVE_VIDEO_START_PLAY_COST_LEVEL", toCostLevelName(cost));
                tags.put("MTLIVE_VIDEO_NOT_PLAY_COST_LEVEL", toCostRange(cost));
                tags.put("MTLIVE_VIDEO_DECODER_NAME", videoCodec);
                Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + tags.toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, tags);
            }
        });
    }


    /**
     * Sends the time between events 6001 and 2004 as the loop-play cost.
     */
    public void reportLoopPlayCost(final float cost, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + cost);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_LOOP_PLAY_COST", cost);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Log.i("MTVodPlayerStatistic", "reportFirstFrameDuration: " + buildTagMap().toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }


    /**
     * Sends the time from url set to event 2013.
     */
    public void reportVideoPreparedCost(final float cost, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportVideoPreparedCost: " + cost);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PREPARED_COST", cost);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Log.i("MTVodPlayerStatistic", "reportVideoPreparedCost: " + buildTagMap().toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }

    /**
     * Sends the time from url set to event 3011.
     */
    public void reportVideoRenderCost(final float cost, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportVideoRenderCost: " + cost);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_RENDER_COST", cost);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Log.i("MTVodPlayerStatistic", "reportVideoRenderCost: " + buildTagMap().toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }

    /**
     * Sends the 1-based stall ordinal; the first-stall tag is YES only when count is 1.
     */
    public void reportVideoFrozenCount(final int count, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportVideoFrozenCount: " + count);
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_FROZEN_COUNT", (float) count);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Map<String, String> buildTagMap = buildTagMap();
                buildTagMap.put("MTLIVE_VIDEO_PLAY_IS_FIRST_FROZEN", toYesNo(count));
                Log.i("MTVodPlayerStatistic", "reportVideoFrozenCount: tag" + buildTagMap.toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap);

            }
        });
    }

    /**
     * Sends the length of one stall, from 2014 or from an open stall in reportSession.
     */
    public void reportVideoFrozenDuration(final float cost, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportVideoFrozenDuration: " + cost);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_FROZEN_DURATION", cost);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }

    /**
     * Sends a constant 1 each time a data source is set.
     */
    public void reportPlayStart(final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportPlayCount: ");
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_TOTAL_COUNT", 1f);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }

    /**
     * Sends the error code as a field next to a failure count of 1 and the decoder in use.
     */
    public void reportPlayErrorCount(final int count, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportPlayErrorCount: " + count);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_FAILED_COUNT", 1f);
                filed.put("MT_VOD_PLAY_ERROR_CODE", (float) count);
                filed.put("MTLIVE_VIDEO_FORCE_USE_DECODER", (float) forceDecoderType);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Map<String, String> tags = buildTagMap();
                tags.put("MTLIVE_VIDEO_DECODER_NAME", videoCodec);
                QosStatistics.reportStatistic(appContext, statistic, filed, tags);
            }
        });
    }


    /**
     * Sends the 1-based reconnect ordinal; the first-reconnect tag is YES only when count is 1.
     */
    public void reportReconnectCount(final int count, final int debugInfo, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportPlayErrorCount: ");

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_RECONNECT_COUNT", (float) count);
                filed.put("MT_VOD_PLAY_ERROR_CODE", (float) debugInfo);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                Map<String, String> buildTagMap = buildTagMap();
                buildTagMap.put("MTLIVE_VIDEO_PLAY_IS_FIRST_RECONNECT", toYesNo(count));
                Log.i("MTVodPlayerStatistic", "reportPlayErrorCount: tag = " + buildTagMap.toString());
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap);
            }
        });
    }


    /**
     * Sends the session's play duration in both forms and, when samples and a positive sample
     * limit exist, a comma-separated speed tag.
     */
    public void reportPlayDuration(final int duration, final int durationOld, final String playUrl, final String[] downloadSpeed) {
        Log.i("MTVodPlayerStatistic", "reportPlayDuration: " + duration);

        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_DURATION", (float) duration);
                filed.put("MTLIVE_VIDEO_PLAY_DURATION_OLD", (float) durationOld);

                QosStatistic statistic = buildStatisticEvent(playUrl);
                Map<String, String> buildTagMap = buildTagMap();
                int downloadSpeedReportCount = maxSpeedSamples;
                // The speed tag is left out when there are no samples or the limit is zero.
                if (downloadSpeed != null && downloadSpeed.length > 0 && downloadSpeedReportCount > 0) {
                    String sampleData = "";
                    if (downloadSpeed.length > downloadSpeedReportCount) {
                        int downloadSpeedReportIndex = 0;

                        // pick evenly spaced samples when there are more than the configured count
                        float tempIndex = downloadSpeed.length * 1.0f / downloadSpeedReportCount;
                        while (downloadSpeedReportIndex < downloadSpeedReportCount) {
                            int sampleIndex = (int) (downloadSpeedReportIndex * tempIndex);
                            if (sampleIndex >= downloadSpeed.length) {
                                break;
                            }
                            // An empty sample string at the start is replaced by the next one
                            // without a separator.
                            if (TextUtils.isEmpty(sampleData)) {
                                sampleData = downloadSpeed[sampleIndex];
                            } else {
                                sampleData = sampleData + "," + downloadSpeed[sampleIndex];
                            }
                            downloadSpeedReportIndex++;
                        }
                    } else {
                        // At or below the limit every sample is sent in order.
                        for (int i = 0; i < downloadSpeed.length; i++) {
                            if (TextUtils.isEmpty(sampleData)) {
                                sampleData = downloadSpeed[i];
                            } else {
                                sampleData = sampleData + "," + downloadSpeed[i];
                            }
                        }
                    }
                    buildTagMap.put("MTLIVE_VIDEO_DOWNLOAD_SPEED", sampleData);
                }

                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap);
            }
        });
    }


    /**
     * Sends the number of plays in the session, errorCount + 1.
     */
    public void reportPlayCount(final int count, final String playUrl) {
        Log.i("MTVodPlayerStatistic", "reportPlayCount: " + count);
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTLIVE_VIDEO_PLAY_COUNT", (float) count);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }

    /**
     * 上报流程耗时
     *
     * @param id   事件ID
     * @param cost 流程耗时
     */
    public void reportEventCost(final int id, final long cost) {
        // Uses the url current when the task runs, since no url is passed in.
        Log.i("MTVodPlayerStatistic", "reportEventCost: event: " + id + ", cost: " + cost);
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> filed = buildCpuMetrics();
                filed.put("MTVOD_EVENT_ID", (float) id);
                filed.put("MTVOD_EVENT_COST", (float) cost);
                QosStatistic statistic = buildStatisticEvent(playUrl);
                QosStatistics.reportStatistic(appContext, statistic, filed, buildTagMap());
            }
        });
    }

    /**
     * 调用方通过此方法可以临时上报一些信息
     */
    void reportExtensionInfo(Map<String, Object> infoMap) {
        // Besides optional reporting, an "isColdPlay" Boolean entry sets coldPlay even when
        // nothing is sent.
        Log.i("MTVodPlayerStatistic", "setExtensionInfo: " + (infoMap == null ? "null" : infoMap.toString()));
        if (infoMap == null) return;
        final Map<String, Object> extensionInfo = infoMap;
        Object coldPlayObj = extensionInfo.get("isColdPlay");
        if (coldPlayObj instanceof Boolean) {
            coldPlay = (Boolean) coldPlayObj;
        }
        Object isNeedStatisticObj = extensionInfo.get("MTLIVE_NEED_REPORT");
        // Nothing is sent unless MTLIVE_NEED_REPORT holds Boolean true; a missing key or another
        // type counts as false.
        boolean isNeedStatistic = false;

        if (isNeedStatisticObj instanceof Boolean) {
            isNeedStatistic = (Boolean) isNeedStatisticObj;
        }
        if (isNeedStatistic) {

            statExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, Float> fieldMap = buildCpuMetrics();
                    Map<String, String> tagMap = buildTagMap();
                    // The map is read when the task runs, not when this method is called.
                    for (Map.Entry<String, Object> entry : extensionInfo.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            // Numbers go into both fields and tags, e.g. 5L becomes field 5.0 and
                            // tag "5"; strings go into tags only, and other types and null keys or
                            // values are dropped.
                            if (isNumericValue(entry.getValue())) {
                                fieldMap.put(entry.getKey(), toFloatValue(entry.getValue(), -1f));
                                tagMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                            } else if (entry.getValue() instanceof String) {
                                try {
                                    String value = (String) entry.getValue();
                                    tagMap.put(entry.getKey(), value);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    QosStatistic statistic = buildStatisticEvent(playUrl);
                    QosStatistics.reportStatistic(appContext, statistic, fieldMap, tagMap);
                }
            });
        }
    }

    /**
     * True only for the four boxed types that toFloatValue can convert.
     */
    private boolean isNumericValue(Object value) {
        return value instanceof Long || value instanceof Integer
                || value instanceof Float || value instanceof Double;
    }

    /**
     * Long and Double lose precision when narrowed to float, e.g. a millisecond timestamp is
     * rounded.
     */
    private float toFloatValue(Object value, float defVal) {
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Float) {
            return (Float) value;
        } else if (value instanceof Double) {
            return (float) (double) (Double) value;
        }
        return defVal;
    }

    /**
     * Unwraps one level of ContextWrapper only; a deeper wrapper or a non-activity context gives
     * null.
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
     * Route pages give "rn|biz|entry|component", e.g. biz "a" with no entry or component gives
     * "rn|a|null|null"; other activities give their class name, and no activity gives "UNKNOWN".
     */
    private String buildPageIdentifier(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            Uri data = intent.getData();
            if (data != null) {
                String biz = data.getQueryParameter("mrn_biz");
                if (TextUtils.isEmpty(biz)) {
                    return activity.getClass().getName();
                } else {
                    String entry = data.getQueryParameter("mrn_entry");
                    String component = data.getQueryParameter("mrn_component");
                    return "rn|" + biz + "|" + entry + "|" + component;
                }
            } else {
                return activity.getClass().getName();
            }
        }
        return "UNKNOWN";
    }

    /**
     * Base field map for every report, built on the executor so it reads the metric fields in
     * queue order.
     */
    private Map<String, Float> buildCpuMetrics() {
        Map<String, Float> map = new HashMap<>();
        map.put("MTLIVE_CPU_APP", com.sankuai.meituan.mtliveqos.utils.CpuUtils.getAppCpuUsage());
        map.put("MTLIVE_CPU_SYS", com.sankuai.meituan.mtliveqos.utils.CpuUtils.getSystemCpuUsage());
        map.put("MTLIVE_FPS", fps);
        map.put("MTLIVE_VIDEO_BITRATE", videoBitrate);
        map.put("MTLIVE_AUDIO_BITRATE", audioBitrate);
        map.put("MTLIVE_AV_SPEED", avSpeed);
        map.put("MTLIVE_VIDEO_OUT_OF_DIFF_TIME", outOfSyncTime);
        map.put("MTLIVE_LOCAL_VOD_TIMESTAMP", (float) System.currentTimeMillis());
        map.put("MTLIVE_VIDEO_WIDTH", (float) videoWidth);
        map.put("MTLIVE_VIDEO_HEIGHT", (float) videoHeight);
        return map;
    }


    /**
     * Human-readable snapshot; a non-positive bitrateKbps shows as 0, while audio and video
     * bitrates are divided by 1000 and show -0.001 when unset.
     */
    public Map<String, Object> buildDebugInfo() {
        Map<String, Object> map = new HashMap<>();
        float bitrate = bitrateKbps > 0 ? bitrateKbps : 0;
        map.put("DEBUG_INFO_METADATA", videoWidth + "*" + videoHeight + "," + bitrate + "kbs," + fps + "fps");
        map.put("DEBUG_INFO_FIRST_SCREEN", firstScreenCost + "ms");
        map.put("DEBUG_INFO_DOWNLOAD_SPEED", avSpeed + "kB/s");
        map.put("DEBUG_INFO_SEEK_COST", lastSeekCost + "ms");
        // frozenCount starts at 1, so subtracting 1 gives the number of stalls counted.
        map.put("DEBUG_INFO_BUFFERING", (frozenCount - 1) + "," + totalLoadingDuration + "ms");
        map.put("DEBUG_INFO_ADEC_INFO", " , ," + audioBitrate / 1000f + "kbs, hz, channel");
        map.put("DEBUG_INFO_VDEC_INFO", " , ," + (videoBitrate / 1000f) + "kbs");
        return map;
    }


    private QosStatistic buildStatisticEvent(String playUrl) {
        QosStatistic statistic = new QosStatistic();
        statistic.liveType = QosTypes.LiveType.VOD;
        statistic.source = toPlayerType(player.getPlayerType());
        statistic.timestamp = System.currentTimeMillis();
        // An empty argument falls back to the url current at build time.
        statistic.url = TextUtils.isEmpty(playUrl) ? this.playUrl : playUrl;
        statistic.resolution = videoWidth + "x" + videoHeight;
        return statistic;
    }

    /**
     * Base tags for every report; values may be null where a field has not been set yet.
     */
    private Map<String, String> buildTagMap() {
        Map<String, String> map = new HashMap<>();

        map.put("MTLIVE_BUSINESS_PAGE", businessPage);
        map.put("MTLIVE_VIDEO_PLAYER_TYPE", playerType);
        map.put("MTLIVE_VIDEO_FORM", videoForm);
        map.put("MTLIVE_VIDEO_ENCODE_TYPE", encodeType);
        map.put("MTLIVE_TRACE_ID", traceId);
        map.put("MTLIVE_PAGE_NAME", pageName);
        map.put("MTLIVE_ABTEST_KEY", abTestKey);
        map.put("MTLIVE_ABTEST_VALUE", abTestValue);
        map.put("MTLIVE_RESOLUTION", videoWidth + "x" + videoHeight);
        map.put("MTLIVE_HOST", host);
        map.put("MTLIVE_DOMAIN", domain);
        map.put("MTPLAYER_VIDEO_CODEC", videoCodec);

        map.put("MTPLAYER_VIDEO_PLAY_CACHE_SIZE", String.valueOf(playCacheSize));
        map.put("MTLIVE_LOCAL_VOD_TIMESTAMP", String.valueOf(System.currentTimeMillis()));
        if (extraInfo != null) {
            map.putAll(extraInfo);
        }

        return map;
    }


    /**
     * Maps the player's type number 1 to 4 to a metric source; any other value gives UNKNOW.
     */
    private QosTypes.MetricSource toPlayerType(int playerType) {
        switch (playerType) {
            case 1:
                return QosTypes.MetricSource.MT_VOD_PLAYER;
            case 2:
                return QosTypes.MetricSource.TX_VOD_PLAYER;
            case 3:
                return QosTypes.MetricSource.ANDROID_VOD_PLAYER;
            case 4:
                return QosTypes.MetricSource.KS_VOD_PLAYER;
            default:
                return QosTypes.MetricSource.UNKNOW;
        }
    }

    private String generateTraceId() {
        // Concatenates the device uuid, business page, current time and a random number from 0 to
        // 9999 with underscores.
        return "vod_" + deviceUuid + "_" + businessPage + "_" + System.currentTimeMillis() + "_" + new Random().nextInt(10000);
    }

    /**
     * Runs on the executor so reports queued before it keep the old trace id and those queued
     * after get the new one.
     */
    void refreshTraceId() {
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                traceId = generateTraceId();
            }
        });
    }

    void loadSpeedSampleCount() {
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                maxSpeedSamples = VodEngineRegistry.getInstance().getDownloadInfoReportCount();
            }
        });
    }

    void loadCacheSize() {
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A new provider is created for each lookup; with no provider the cache size stays
                // -1.
                PreloadValueProvider provider = VodPlayerFactory.createVodPreload(appContext, businessPage);
                if (provider != null) {
                    playCacheSize = provider.getValue(playUrl);
                }
            }
        });
    }

    void setEncodeType(final String encodeType) {
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                VodPlayerStatistic.this.encodeType = encodeType;
            }
        });
    }

    /**
     * Reads the decoder description from the player's debug info; a description containing "hevc"
     * sets the encode type to H265, and failures keep the previous values.
     */
    void loadDecoderInfo() {
        if (player == null) {
            return;
        }
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again because the task runs later than the outer check.
                if (player != null) {
                    try {
                        Map<String, Object> debugInfo = player.getDebugInfo();
                        if (debugInfo != null) {
                            Object vDecInfo = debugInfo.get("DEBUG_INFO_VDEC_INFO");
                            if (vDecInfo instanceof String) {
                                if (vDecInfo.toString().contains("hevc")) {
                                    encodeType = "H265";
                                }
                                videoCodec = vDecInfo.toString();
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    void updateHostLabel(final String playUrl) {
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(playUrl)) {
                    return;
                }
                // Sets a provider label by url substring; a url matching none keeps the current
                // label, which is "UNKNOWN" after resetState.
                if (playUrl.contains("video-tx.example") || playUrl.contains("video.example")) {
                    host = "TX-CLOUD";
                } else if (playUrl.contains("video-ks.example")) {
                    host = "KS-CLOUD";
                } else if (playUrl.contains("video-kuai.example")) {
                    host = "KUAI-CLOUD";
                } else if (playUrl.contains("video-hw.example")) {
                    host = "HW-CLOUD";
                }
            }
        });
    }

    /**
     * Reports through the given context, not appContext; a null businessId is sent as "null".
     */
    void logPlayerCount(final Context context, final int playerCount, final String businessId) {
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                Log.i("MTVodPlayerStatistic", "logVideoPlayerCount: " + playerCount);
                map.put("MTVodPlayer-PlayerCount", String.valueOf(playerCount));
                map.put("BUSINESS_ID", String.valueOf(businessId));
                QosStatistics.reportMapEvent(context, map, "MTVodPlayer-PlayerCount");
            }
        });
    }

    /**
     * Clears per-session state; counters return to their start values so the next session's first
     * stall and reconnect report 1.
     */
    void resetState() {
        playing = false;
        coldPlay = false;
        loading = false;
        firstScreenCost = 0;
        frozenStartTime = 0;
        bufferStartTime = 0;
        totalBufferDuration = 0;
        pendingTimestamp = 0;
        loadingStartTime = 0;
        totalLoadingDuration = 0;
        buffering = false;
        seeking = false;
        totalSeekDuration = 0;
        lastSeekCost = 0;
        seekStartTime = 0;
        errorCount = 0;
        reconnectCount = 1;
        frozenCount = 1;
        // Fields read by queued reports are cleared on the executor, after those reports have run.
        statExecutor.execute(new Runnable() {
            @Override
            public void run() {
                videoHeight = 0;
                videoWidth = 0;
                playCacheSize = -1;
                fps = -1;
                videoBitrate = -1;
                audioBitrate = -1;
                avSpeed = -1;
                bitrateKbps = -1;
                host = "UNKNOWN";
            }
        });
        // Zeroing dataSourceStartTime marks that no session is open for onPlayStarted and
        // reportSession.
        loadStartTime = 0;
        dataSourceStartTime = 0;
        if (downloadSpeedSamples != null) {
            downloadSpeedSamples.clear();
        }
    }

    /**
     * Labels the lower bound of the range, e.g. 150 gives "100ms", 1500 gives "1000ms", 25000
     * gives "20000ms", and 100 or less gives "OTHER".
     */
    private String toCostRange(float cost) {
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
     * Only 1 gives "YES"; every other value, including 0 and negatives, gives "NO".
     */
    private String toYesNo(int is) {
        return is == 1 ? "YES" : "NO";
    }

    /**
     * Four coarse buckets, e.g. 150 gives "From100To200ms" and 1000 gives "From200To1000ms".
     */
    private String toCostLevelName(float cost) {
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
}
