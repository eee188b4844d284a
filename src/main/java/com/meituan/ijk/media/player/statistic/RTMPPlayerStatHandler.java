/*
 * Collects playback-quality statistics for a live stream played by an IjkMediaPlayer and sends
 * them through RaptorReporter. liveStart posts a delayed message on the handler's looper; each
 * time it fires, the handler samples player properties and CPU usage, then posts the next one,
 * until livePause, liveStop or liveRelease removes it. startFirstFrame sets the start time, the
 * record methods stamp each startup stage, and reportFirstFrame turns those stamps into stage
 * durations once. notifyOnFrozen and the periodic sampler share two volatile stall counters. Every
 * report builds its common parameters from the player and the room, project and SDK values set by
 * the callers.
 */
package com.meituan.ijk.media.player.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.ijk.media.player.IjkMediaMeta;
import com.meituan.ijk.media.player.IjkMediaPlayer;

import java.util.HashMap;
import java.util.Map;

import unnamed.CpuUsageMonitor;
import unnamed.LiveCommonStatistics;
import unnamed.LiveQosConfig;
import unnamed.PlayerType;
import unnamed.RaptorEventType;
import unnamed.RaptorReporter;
import unnamed.RoomEventType;
import unnamed.StatErrorCategory;
import unnamed.StreamScene;
import unnamed.TraceLogInfo;
import unnamed.VideoDecodeType;
import unnamed.ErrorInfo2;

/**
 * Handler bound to the looper given to the constructor, so the periodic sampling in handleMessage
 * runs on that looper's thread.
 */
public final class RTMPPlayerStatHandler extends Handler {

    private static final String TAG = "DefaultReportHandler";

    /**
     * Message code for one periodic sample; only one such message is kept pending, because each
     * scheduling call first removes it.
     */
    private static final int TYPE_LIVE_START_AND_INCREASE = 1;
    /**
     * Message code for the one-time marker that sets MTLIVE_PLAY_SUCC to 0 when playback is being
     * prepared.
     */
    private static final int TYPE_LIVE_PLAY_SUCC_PREPARE = 2;

    /**
     * Milliseconds a stall must last before the periodic sampler adds its time to the frozen
     * total.
     */
    private static final int THRESHOLD_VIDEO_FROZEN = 600;

    private Context mContext;

    /**
     * Only onStatistics checks this for null; the other report paths read from it directly.
     */
    private volatile IjkMediaPlayer mMediaPlayer;

    /**
     * One-shot guards: this class only ever sets them to true, so each guarded report is sent at
     * most once per handler instance.
     */
    private boolean isReporterFirstPlay = false;
    private boolean isReporterPlayerDuration = false;
    private boolean isReporterFirstFrame = false;
    /**
     * Gates initDecodeType; the decode type is read from the player only after setPrepare(true).
     */
    private boolean isPrepare;

    private String mRoomId;
    private String mProjectId;
    private String mSdkVersion;
    private String mDecodeFormat;
    private VideoDecodeType mDecodeType;

    /**
     * Set by startFirstFrame. A value of 0 means playback never started, which reportFirstFrame
     * and reportPlayerDuration report as an error, and getmLiveCommonStatistics then leaves out
     * durationSeconds.
     */
    private long mStartLiveTime;
    private long mRoomEventEnterTime;
    /**
     * Stage timestamps in epoch milliseconds, each set by its record method; reportFirstFrame
     * subtracts them in pairs, and a stage that was never recorded stays 0.
     */
    private long mInitEndTime;
    private long mOpenInputEndTime;
    private long mFindStreamInfoEndTime;
    private long mAudioComponentOpen;
    private long mVideoComponentOpen;
    private long mComponentOpenEndTime;
    private long mWaitEndTime;
    private long mVideoFirstFrameRead;
    private long mVideoDecoderBefore;
    private long mVideoFirstDecoderTime;
    private long mVideoRenderBeforeTime;

    /**
     * Part of the current stall, in ms, that the periodic sampler has already counted;
     * notifyOnFrozen subtracts it when the stall ends, so no time is counted twice.
     */
    private volatile long mCalculatedVideoFrozenTimeOnce;
    /**
     * Stall time in ms gathered since the last periodic report; both the sampler and
     * notifyOnFrozen add to it, and the sampler clears it.
     */
    private volatile long mCalculatedVideoFrozenTimeDuration;

    public RTMPPlayerStatHandler(Context context, IjkMediaPlayer ijkMediaPlayer, Looper looper) {
        super(looper);
        this.mContext = context;
        this.mMediaPlayer = ijkMediaPlayer;
    }

    /**
     * Removing before sending keeps a single pending sample message, so repeated calls do not
     * stack up extra timers.
     */
    private void liveLooper() {
        Log.i(TAG, "liveLooper: ");
        removeMessages(TYPE_LIVE_START_AND_INCREASE);
        sendEmptyMessageDelayed(TYPE_LIVE_START_AND_INCREASE, LiveQosConfig.getIntervalMillis());
    }

    /**
     * After this, reports show VideoDecodeType.UNKNOWN until setPrepare(true) reads the type
     * again.
     */
    private void liveReleaseReset() {
        mDecodeType = null;
        isPrepare = false;
    }

    /**
     * Clears both stall counters so a new session does not carry stall time from the previous one.
     */
    private void liveStartReset() {
        mCalculatedVideoFrozenTimeOnce = 0;
        mCalculatedVideoFrozenTimeDuration = 0;
    }

    /**
     * Takes one periodic sample: numeric metrics go to one map and descriptive strings to the
     * other, and both are sent together at the end.
     */
    private void onStatistics() {

        if (mMediaPlayer == null) {
            // 如果发现mediaplayer已经release了，直接release
            liveRelease();
            return;
        }

        Map<String, Float> totalBufferKVs = new HashMap<>();
        Map<String, String> basicInfoKVs = new HashMap<>();

        int ijkSampleRate = 0;
        long ijkChannel = 0;

        // If the meta or its audio stream is missing, sample rate and channel layout are reported
        // as 0.
        IjkMediaMeta ijkMediaMeta = mMediaPlayer.getMediaInfo().mMeta;

        if (ijkMediaMeta != null && ijkMediaMeta.mAudioStream != null) {
            ijkSampleRate = ijkMediaMeta.mAudioStream.mSampleRate;
            ijkChannel = ijkMediaMeta.mAudioStream.mChannelLayout;
        }

        basicInfoKVs.put("MTLIVE_AUDIO_SAMPLE_RATE", String.valueOf(ijkSampleRate));
        basicInfoKVs.put("MTLIVE_STREAM_URL", mMediaPlayer.getStreamUrl());
        basicInfoKVs.put("MTLIVE_NUM_OF_CHANNELS", String.valueOf(ijkChannel));
        basicInfoKVs.put("MTLIVE_SERVER_IP", mMediaPlayer.getSeverIp());
        basicInfoKVs.put("MTLIVE_DECODE_TYPE", String.valueOf(getDecodeType().getCode()));

        float appCpuUsage = CpuUsageMonitor.getAppCpuUsage();

        totalBufferKVs.put("MTLIVE_CPU_APP", appCpuUsage);

        float sysCpuUsage = CpuUsageMonitor.getSysCpuUsage();

        totalBufferKVs.put("MTLIVE_CPU_SYS", sysCpuUsage);

        // The second argument of getPropertyLong is the fallback value; multiplying by 8 and
        // dividing by 1024 turns a byte count into kilobits, so 128000 becomes 1000.
        totalBufferKVs.put("MTLIVE_VIDEO_BITRATE", mMediaPlayer.getPropertyLong(20150, 0) * 8f / 1024); // kbps
        totalBufferKVs.put("MTLIVE_AUDIO_BITRATE", mMediaPlayer.getPropertyLong(20151, 0) * 8f / 1024); // kbps


        // Property ids are passed as they stand; each read falls back to 0 when the player has no
        // value.
        totalBufferKVs.put("MTLIVE_FPS", mMediaPlayer.getPropertyFloat(10002, 0.0f));
        totalBufferKVs.put("MTLIVE_GOP", mMediaPlayer.getPropertyFloat(10100, 0.0f));
        totalBufferKVs.put("MTLIVE_GOP_FRAME", (float) mMediaPlayer.getPropertyLong(10101, 0));

        totalBufferKVs.put("MTLIVE_VIDEO_DROP", (float) mMediaPlayer.getPropertyLong(20501, 0));
        totalBufferKVs.put("MTLIVE_VIDEO_CACHE", (float) mMediaPlayer.getPropertyLong(20009, 0));
        totalBufferKVs.put("MTLIVE_AUDIO_CACHE", (float) mMediaPlayer.getPropertyLong(20010, 0));
        totalBufferKVs.put("MTLIVE_AV_SPEED", mMediaPlayer.getPropertyLong(20200, 0) * 8f / 1024); // kbps
        totalBufferKVs.put("MTLIVE_VIDEO_CACHE_DURATION", (float) mMediaPlayer.getPropertyLong(20005, 0));
        totalBufferKVs.put("MTLIVE_AUDIO_CACHE_DURATION", (float) mMediaPlayer.getPropertyLong(20006, 0));
        totalBufferKVs.put("MTLIVE_VIDEO_CACHE_BYTES", (float) mMediaPlayer.getPropertyLong(20007, 0));
        totalBufferKVs.put("MTLIVE_AUDIO_CACHE_BYTES", (float) mMediaPlayer.getPropertyLong(20008, 0));
        totalBufferKVs.put("MTLIVE_DECODE_FPS", mMediaPlayer.getVideoDecodeFramesPerSecond());

        totalBufferKVs.put("MTLIVE_DROP_FRAME_RATE", mMediaPlayer.getPropertyFloat(10007, 0.0f));
        totalBufferKVs.put("MTLIVE_AVDIFF", (float) mMediaPlayer.getPropertyLong(10005, 0));

        totalBufferKVs.put("MTLIVE_AUDIO_DROP_IN_DEMUX", (float) mMediaPlayer.getPropertyLong(20503, 0));
        // Adds MTLIVE_VIDEO_FROZEN to the map when there is stall time to report, and resets the
        // per-interval total.
        reportVideoFrozenDuration(totalBufferKVs);

        // A CPU reading above 150 also sends an error report, with the usage truncated to int as
        // the code; the sample is still sent afterwards.
        if (appCpuUsage > 150) {
            reportErrorCode("YES", StatErrorCategory.MTLIVE_ERROR_CATEGORY_CPU_APP_OVERLOAD.getCode(), (int) appCpuUsage, false);
        }
        if (sysCpuUsage > 150) {
            reportErrorCode("YES", StatErrorCategory.MTLIVE_ERROR_CATEGORY_CPU_SYS_OVERLOAD.getCode(), (int) sysCpuUsage, false);
        }
        sendKVs(totalBufferKVs, basicInfoKVs);
    }

    /**
     * 计算视频卡顿的总数值
     */
    private void reportVideoFrozenDuration(Map<String, Float> totalBufferKVs) {
        // The property is used as the epoch-millisecond start time of the current stall, since it
        // is subtracted from System.currentTimeMillis().
        long frozenBufferTime = mMediaPlayer.getPropertyLong(20502, 0);
        // A value of 0 or less means no stall is under way. Frozen time added by notifyOnFrozen
        // since the last report is still sent and cleared; Once is not touched.
        if (frozenBufferTime <= 0) {
            if (mCalculatedVideoFrozenTimeDuration > 0) {
                totalBufferKVs.put("MTLIVE_VIDEO_FROZEN", (float) mCalculatedVideoFrozenTimeDuration);
                mCalculatedVideoFrozenTimeDuration = 0;
            }
            return;
        }
        long currentSystemTime = System.currentTimeMillis();

        // Worked case: the stall started 1500 ms ago and Once is 0, so 1500 is added and Once
        // becomes 1500. One tick later, 1000 ms on, frozenDuration is 2500, only 1000 more is
        // added, and Once becomes 2500.
        long frozenDuration = (currentSystemTime - frozenBufferTime);
        if (frozenDuration >= THRESHOLD_VIDEO_FROZEN) {
            long currentTotalFrozenDuration = frozenDuration - mCalculatedVideoFrozenTimeOnce;
            mCalculatedVideoFrozenTimeDuration += currentTotalFrozenDuration;
            totalBufferKVs.put("MTLIVE_VIDEO_FROZEN", (float) mCalculatedVideoFrozenTimeDuration);
            mCalculatedVideoFrozenTimeOnce += currentTotalFrozenDuration;
        } else {
            totalBufferKVs.put("MTLIVE_VIDEO_FROZEN", (float) mCalculatedVideoFrozenTimeDuration);
        }
        Log.i(TAG, "reportVideoFrozenDuration: " + mCalculatedVideoFrozenTimeDuration);
        // Cleared after every report in this branch, so each periodic report carries only that
        // interval's stall time.
        mCalculatedVideoFrozenTimeDuration = 0;
    }

    /**
     * Timed event report, sent with the current common parameters.
     */
    private void sendRaptorEvent(RaptorEventType raptorEvent, long time) {
        RaptorReporter.reportEventWithTime(mContext, getmLiveCommonStatistics(), raptorEvent, time, null);
    }

    /**
     * Success or failure event report, sent with the current common parameters.
     */
    private void sendRaptorEvent(RaptorEventType raptorEvent, boolean result) {
        RaptorReporter.reportEventWithFlag(mContext, getmLiveCommonStatistics(), raptorEvent, result, null);
    }

    /**
     * Never returns null; it falls back to UNKNOWN before setPrepare(true) and after a reset.
     */
    private VideoDecodeType getDecodeType() {
        return mDecodeType == null ? VideoDecodeType.UNKNOWN : mDecodeType;
    }

    /**
     * 获取打点接口的一级参数
     */
    private LiveCommonStatistics getmLiveCommonStatistics() {
        // A new object is built for each report, so it always holds the latest resolution, URL,
        // server IP and decode type. durationSeconds is whole seconds since the start, so 125400
        // ms gives 125.
        LiveCommonStatistics statistics = new LiveCommonStatistics();

        statistics.videoResolution = mMediaPlayer.getVideoWidth() + "x" + mMediaPlayer.getVideoHeight();
        statistics.streamScene = StreamScene.PLAY;
        statistics.playerType = PlayerType.RIVER_RUN;

        statistics.streamUrl = mMediaPlayer.getStreamUrl();
        statistics.serverIp = mMediaPlayer.getSeverIp();
        statistics.decodeType = getDecodeType();

        statistics.roomId = this.mRoomId;
        statistics.sdkVersion = this.mSdkVersion;
        statistics.isPlayback = false;
        statistics.projectId = this.mProjectId;
        statistics.decodeFormat = this.mDecodeFormat;
        long timeNow = System.currentTimeMillis();
        if (mStartLiveTime > 0) {
            statistics.durationSeconds = (timeNow - mStartLiveTime) / 1000;
        }

        statistics.timestamp = timeNow;

        return statistics;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the looper thread.
        super.handleMessage(msg);
        switch (msg.what) {
            case TYPE_LIVE_START_AND_INCREASE:
                // Samples first and then reschedules, so the gap between samples is the configured
                // interval plus the time one sample takes.
                onStatistics();
                liveLooper();
                break;
            case TYPE_LIVE_PLAY_SUCC_PREPARE:
                Log.i(TAG, "handleMessage: MTLIVE_PLAY_SUCC");
                Map<String, Float> totalBufferKVs = new HashMap<>();
                HashMap<String, String> basicInfoKVs = new HashMap<>();
                // 0.0 marks that preparation began; reportFirstFrame later sends 1.0 under the
                // same key once a frame shows.
                totalBufferKVs.put("MTLIVE_PLAY_SUCC", 0.0f);
                sendKVs(totalBufferKVs, basicInfoKVs);
            default:
                break;
        }

    }

    /**
     * Only the room-enter event is kept; its time feeds MTLIVE_FIRST_VIDEO_FRAME_ROOM and the
     * enter-room event sent by startFirstFrame.
     */
    public void handleEvent(RoomEventType eventType, long eventTime) {
        if (eventType == RoomEventType.ROOM_EVENT_ENTER) {
            this.mRoomEventEnterTime = eventTime;
        }
    }

    /**
     * Stops periodic sampling but keeps the stall counters and timestamps, so liveResume continues
     * the same session.
     */
    public void livePause() {
        Log.i(TAG, "livePause: ");
        sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_APP_DID_ENTER_BACKGROUND, System.currentTimeMillis());
        removeMessages(TYPE_LIVE_START_AND_INCREASE);
    }


    /**
     * Clears every pending message, sends the one-time duration report, then drops the decode
     * type.
     */
    public void liveRelease() {
        Log.i(TAG, "liveRelease: ");
        removeCallbacksAndMessages(null);
        reportPlayerDuration();
        liveReleaseReset();
    }

    /**
     * Unlike liveStart, this leaves the stall counters alone, so stall time gathered before the
     * pause is still reported.
     */
    public void liveResume() {
        Log.i(TAG, "liveResume: ");
        sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_APP_WILL_ENTER_FOREGROUND, System.currentTimeMillis());
        removeMessages(TYPE_LIVE_START_AND_INCREASE);
        sendEmptyMessageDelayed(TYPE_LIVE_START_AND_INCREASE, LiveQosConfig.getIntervalMillis());
    }

    /**
     * Resets the stall counters, then schedules the first sample one interval from now.
     */
    public void liveStart() {
        Log.i(TAG, "liveStart: ");
        liveStartReset();
        removeMessages(TYPE_LIVE_START_AND_INCREASE);
        sendEmptyMessageDelayed(TYPE_LIVE_START_AND_INCREASE, LiveQosConfig.getIntervalMillis());
    }

    /**
     * Same teardown as liveRelease, but without the play-duration report.
     */
    public void liveStop() {
        Log.i(TAG, "liveStop: ");
        removeCallbacksAndMessages(null);
        liveReleaseReset();
    }


    /**
     * Handles stall notifications by status code: 421 adds a finished stall's length to the frozen
     * total, while 432 and 422 send the given duration at once as audio or video frozen-buffer
     * values.
     */
    public void notifyOnFrozen(int playStatus, long duration, long val) {
        switch (playStatus) {
            case 421:
                if (mCalculatedVideoFrozenTimeOnce > 0) {
                    // Worked case: the sampler already counted 2500 ms of this stall and the stall
                    // ends at 3000 ms, so only 500 is added and Once goes back to 0 for the next
                    // stall.
                    mCalculatedVideoFrozenTimeDuration += duration - mCalculatedVideoFrozenTimeOnce;
                    mCalculatedVideoFrozenTimeOnce = 0;
                } else {
                    mCalculatedVideoFrozenTimeDuration += duration;
                }
                Map<String, Float> totalBufferKVs = new HashMap<>();
                HashMap<String, String> basicInfoKVs = new HashMap<>();
                // A single stall of 20000 ms or more also sends a warning. The sendKVs call below
                // sends an empty numeric map, which still carries the common configuration
                // strings.
                if (duration >= 20000) {
                    reportErrorCode("video frozen over 20s", StatErrorCategory.RR_WARING_VIDEO_FROZEN.getCode(), -1, false);
                }
                sendKVs(totalBufferKVs, basicInfoKVs);
                break;
            case 432:
                Map<String, Float> audioKVs = new HashMap<>();
                HashMap<String, String> audioInfoKVs = new HashMap<>();
                audioKVs.put("MTLIVE_AUDIO_FROZEN_BUFFER", (float) duration);
                sendKVs(audioKVs, audioInfoKVs);
                break;
            case 422:
                Map<String, Float> videoKVs = new HashMap<>();
                HashMap<String, String> videoInfoKVs = new HashMap<>();
                videoKVs.put("MTLIVE_VIDEO_FROZEN_BUFFER", (float) duration);
                sendKVs(videoKVs, videoInfoKVs);
                break;
            default:
                break;
        }
    }

    /**
     * Each record method stamps the current time for one startup stage; reportFirstFrame takes the
     * difference from the stage before.
     */
    public void recordAudioComponentOpen() {
        Log.i(TAG, "recordAudioComponentOpen: ");
        mAudioComponentOpen = System.currentTimeMillis();
    }

    public void recordComponentOpen() {
        Log.i(TAG, "recordComponentOpen: ");
        mComponentOpenEndTime = System.currentTimeMillis();
    }

    public void recordFindStreamInfo() {
        Log.i(TAG, "recordFindStreamInfo: ");
        mFindStreamInfoEndTime = System.currentTimeMillis();
    }

    public void recordFirstFrameRead() {
        Log.i(TAG, "recordFirstFrameRead: ");
        mVideoFirstFrameRead = System.currentTimeMillis();
    }

    public void recordInit() {
        Log.i(TAG, "recordInit: ");
        mInitEndTime = System.currentTimeMillis();
    }

    public void recordOpenInput() {
        Log.i(TAG, "recordOpenInput: ");
        mOpenInputEndTime = System.currentTimeMillis();
    }


    public void recordVideoComponentOpen() {
        Log.i(TAG, "recordVideoComponentOpen: ");
        mVideoComponentOpen = System.currentTimeMillis();
    }

    public void recordVideoDecoderBefore() {
        Log.i(TAG, "recordVideoDecoderBefore: ");
        mVideoDecoderBefore = System.currentTimeMillis();
    }

    public void recordVideoFirstDecoder() {
        Log.i(TAG, "recordVideoFirstDecoder: ");
        mVideoFirstDecoderTime = System.currentTimeMillis();
    }

    public void recordVideoRenderingBefore() {
        Log.i(TAG, "recordVideoRenderingBefore: ");
        mVideoRenderBeforeTime = System.currentTimeMillis();
    }

    /**
     * Stores into mWaitEndTime, which reportFirstFrame uses as the end of the component-open stage
     * and the start of the first-read stage.
     */
    public void recordWaitStart() {
        Log.i(TAG, "recordWaitStart: ");
        mWaitEndTime = System.currentTimeMillis();
    }

    /**
     * 上报播放器抛出的错误信息
     */
    public void reportErrorCode(String reason, String category, int code, boolean isSucc) {
        // failed is the inverse of isSucc; the category string goes into errorType and the numeric
        // code into errorCode.
        ErrorInfo2 errorInfo2 = new ErrorInfo2();
        errorInfo2.errorCode = code;
        errorInfo2.errorReason = reason;
        errorInfo2.errorType = category;
        errorInfo2.failed = !isSucc;

        RaptorReporter.reportErrorInfo(mContext, getmLiveCommonStatistics(), errorInfo2, null);
    }

    /**
     * 上报关键log
     *
     * @param className 发生问题的类
     * @param method    发生问题的方法名
     * @param log       关键log信息
     */
    public void reportErrorLog(String className, String method, String log) {
        // Sends the caller's class, method and message as a trace log, along with the usual common
        // parameters.
        TraceLogInfo logInfo = new TraceLogInfo();
        logInfo.className = className;
        logInfo.methodName = method;
        logInfo.logMessage = log;

        RaptorReporter.reportTraceLog(mContext, getmLiveCommonStatistics(), logInfo, null);
    }

    /**
     * 上报第一帧的各项指标
     */
    public void reportFirstFrame() {
        if (isReporterFirstFrame) {
            return;
        }

        // Sends an error and returns without setting the guard, so a later call after
        // startFirstFrame can still report the first frame.
        if (mStartLiveTime <= 0) {
            reportErrorCode("没有开始便显示了首帧", StatErrorCategory.MTLIVE_ERROR_CATEGORY_FIRST_VIDEO_FRAME.getCode(), -1, false);
            return;
        }

        Map<String, Float> totalBufferKVs = new HashMap<>();
        HashMap<String, String> basicInfoKVs = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();

        // Durations between pairs of stamps, for example init 1000 and openInput 1300 give
        // openInputDuration 300. componentOpenDuration is measured from FindStreamInfo, so it
        // covers both the audio and the video open stages.
        long firstFrameDuration = currentTimeMillis - mStartLiveTime;
        long initDuration = mInitEndTime - mStartLiveTime;
        long openInputDuration = mOpenInputEndTime - mInitEndTime;
        long findStreamInfoDuration = mFindStreamInfoEndTime - mOpenInputEndTime;
        long audioComponentOpenDuration = mAudioComponentOpen - mFindStreamInfoEndTime;
        long videoComponentOpenDuration = mVideoComponentOpen - mAudioComponentOpen;
        long componentOpenDuration = mComponentOpenEndTime - mFindStreamInfoEndTime;
        long waitStartDuration = mWaitEndTime - mComponentOpenEndTime;
        long firstFrameReadDuration = mVideoFirstFrameRead - mWaitEndTime;
        long decoderBeforeDuration = mVideoDecoderBefore - mVideoFirstFrameRead;
        long firstDecoderDuration = mVideoFirstDecoderTime - mVideoDecoderBefore;
        long renderingBeforeDuration = mVideoRenderBeforeTime - mVideoFirstDecoderTime;
        long firstRenderTimeDuration = currentTimeMillis - mVideoRenderBeforeTime;

        totalBufferKVs.put("MTLIVE_FIRST_VIDEO_FRAME", (float) (firstFrameDuration));
        // Measured from room entry; if handleEvent never stored an enter time, this equals the
        // current epoch time.
        totalBufferKVs.put("MTLIVE_FIRST_VIDEO_FRAME_ROOM", (float) (currentTimeMillis - mRoomEventEnterTime));
        totalBufferKVs.put("MTLIVE_INIT", (float) (initDuration));
        totalBufferKVs.put("MTLIVE_OPEN_INPUT", (float) (openInputDuration));
        totalBufferKVs.put("MTLIVE_FIND_STREAM_INFO", (float) (findStreamInfoDuration));
        totalBufferKVs.put("MTLIVE_AUDIO_COMPONENT_OPEN", (float) (audioComponentOpenDuration));
        totalBufferKVs.put("MTLIVE_VIDEO_COMPONENT_OPEN", (float) (videoComponentOpenDuration));
        totalBufferKVs.put("MTLIVE_COMPONENT_OPEN", (float) (componentOpenDuration));
        totalBufferKVs.put("MTLIVE_WAIT_START", (float) (waitStartDuration));
        totalBufferKVs.put("MTLIVE_FIRST_FRAME_READ", (float) (firstFrameReadDuration));
        totalBufferKVs.put("MTLIVE_FIRST_FRAME_BEFORE_DECODE", (float) (decoderBeforeDuration));
        totalBufferKVs.put("MTLIVE_FIRST_FRAME_DECODE", (float) (firstDecoderDuration));
        totalBufferKVs.put("MTLIVE_FIRST_FRAME_BEFORE_RENDER", (float) (renderingBeforeDuration));
        totalBufferKVs.put("MTLIVE_PROCESS_FIRST_VIDEO", (float) (firstRenderTimeDuration));
        totalBufferKVs.put("MTLIVE_PLAY_SUCC", 1.0f);
        Log.i(TAG, String.format("\nFirstFrame: %dms\nInit: %dms \nopenInputDuration: %dms\nFindStreamInfo: %dms\naudioComponentOpenDuration: %dms\nvideoComponentOpenDuration: %dms\nComponentOpen: %dms\nWaitStart: %dms\nFirstFrameReadDuration: %dms\nDecoderBeforeDuration: %dms\nFirstDecoderDuration: %dms\nRenderingBeforeDuration: %dms\nfirstRenderTimeDuration: %dms", firstFrameDuration, initDuration, openInputDuration, findStreamInfoDuration, audioComponentOpenDuration, videoComponentOpenDuration, componentOpenDuration, waitStartDuration, firstFrameReadDuration, decoderBeforeDuration, firstDecoderDuration, renderingBeforeDuration, firstRenderTimeDuration));

        sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_FIRST_VIDEO_FRAME_SHOW, System.currentTimeMillis());

        // A first frame taking over 10 s is also sent as an error, with the duration in ms as its
        // code.
        if (firstFrameDuration > 10000) {
            reportErrorCode("YES", RaptorEventType.MTLIVE_EVENT_FIRST_VIDEO_FRAME_SHOW.getLabel(), (int) (firstFrameDuration), false);
        }

        sendKVs(totalBufferKVs, basicInfoKVs);

        // Set only after a successful report, and checked by reportPlayerDuration to decide
        // success or failure.
        isReporterFirstFrame = true;
    }

    /**
     * 上报延时信息
     */
    public void reportLatency(String info) {
        // Expects at least four underscore-separated epoch-millisecond values; extra fields are
        // ignored, and non-numeric fields make Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        String[] serverInfo = info.split("_");
        if (serverInfo.length < 4) {
            return;
        }
        long serverCreateSteamTimeStamp = Long.parseLong(serverInfo[0]);
        long serverFirstVideoOutTimeStamp = Long.parseLong(serverInfo[1]);
        long serverFirstVideoEncodeTimeStamp = Long.parseLong(serverInfo[2]);
        long serverFirstKeyFrameOutTimeStamp = Long.parseLong(serverInfo[3]);

        Map<String, Float> totalBufferKVs = new HashMap<>();
        HashMap<String, String> basicInfoKVs = new HashMap<>();

        basicInfoKVs.put("MTLIVE_STREAM_URL", mMediaPlayer.getStreamUrl());
        basicInfoKVs.put("MTLIVE_SERVER_IP", mMediaPlayer.getSeverIp());
        basicInfoKVs.put("MTLIVE_DECODE_TYPE", String.valueOf(getDecodeType().getCode()));

        // Worked case: "1000_1200_1300_1500" gives an all-latency of 500, read 200, readDecode 100
        // and decodeRender 200.
        long latencyAll = serverFirstKeyFrameOutTimeStamp - serverCreateSteamTimeStamp;
        long latencyRead = serverFirstVideoOutTimeStamp - serverCreateSteamTimeStamp;
        long readDecode = serverFirstVideoEncodeTimeStamp - serverFirstVideoOutTimeStamp;
        long decodeRender = serverFirstKeyFrameOutTimeStamp - serverFirstVideoEncodeTimeStamp;

        totalBufferKVs.put("MTLIVE_LATENCY_ALL", (float) latencyAll);
        totalBufferKVs.put("MTLIVE_LATENCY_READ", (float) latencyRead);
        totalBufferKVs.put("MTLIVE_LATENCY_READ_DECODE", (float) readDecode);
        totalBufferKVs.put("MTLIVE_LATENCY_DECODE_RENDER", (float) decodeRender);
        Log.i(TAG, String.format("\nLatency: %dms\nRead: %dms\nReadDecode: %dms" + "\nDecodeRender: %dms\n", latencyAll, latencyRead, readDecode, decodeRender));

        // A total latency of 20 s or more is also sent as a warning.
        if (latencyAll >= 20 * 1000) {
            reportErrorCode("latency over 20s", StatErrorCategory.RR_WARING_LATENCY_ALL.getCode(), -1, false);
        }

        sendKVs(totalBufferKVs, basicInfoKVs);
    }

    /**
     * 上报播放时长
     */
    public synchronized void reportPlayerDuration() {
        // The method is synchronized and guarded so a second release, or any later call, sends
        // nothing.
        if (isReporterPlayerDuration) {
            return;
        }
        // With no start time, an error is sent and the guard stays unset, so a later call after
        // startFirstFrame can still report.
        if (mStartLiveTime <= 0) {
            reportErrorCode("退出房间但是没有开始", StatErrorCategory.TRTC_EXIT_ROOM.getCode(), -2003, false);
            return;
        }
        Map<String, Float> totalBufferKVs = new HashMap<>();
        Map<String, String> basicInfoKVs = new HashMap<>();
        basicInfoKVs.put("MTLIVE_STREAM_URL", mMediaPlayer.getStreamUrl());
        basicInfoKVs.put("MTLIVE_SERVER_IP", mMediaPlayer.getSeverIp());
        basicInfoKVs.put("MTLIVE_DECODE_TYPE", String.valueOf(getDecodeType().getCode()));

        // Whole seconds: 1999 ms gives 1, which is not greater than 1, so the start-result reports
        // below need at least 2 s of play.
        long liveDuration = (System.currentTimeMillis() - mStartLiveTime) / 1000;

        totalBufferKVs.put("MTLIVE_LIVE_DURATION", (float) liveDuration);

        if (liveDuration > 1) {
            // Play success here means a first frame was reported; the reason string is "YES" or
            // "NO" to match.
            reportErrorCode(isReporterFirstFrame ? "YES" : "NO", RaptorEventType.MTLIVE_NORMAL_CATEGORY_PLAY_STATISTICS.getLabel(), 0, isReporterFirstFrame);
            sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_LIVE_START_RESULT, isReporterFirstFrame);
        }

        sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_EXIT_ROOM, System.currentTimeMillis());

        sendKVs(totalBufferKVs, basicInfoKVs);

        isReporterPlayerDuration = true;
    }

    /**
     * Adds three configuration strings to the caller's string map, which is changed in place; a
     * null map is replaced by a new one.
     */
    public void sendKVs(Map<String, Float> numberKvs, Map<String, String> stringKvs) {
        if (stringKvs == null) {
            stringKvs = new HashMap<>();
        }
        stringKvs.put("MTLIVE_CONFIG_RESOLUTON", mMediaPlayer.getResolution());
        stringKvs.put("MTLIVE_OPTIMIZE_OPEN_FORCE", String.valueOf(mMediaPlayer.getOptimizeOpenForce()));
        stringKvs.put("MTLIVE_OPTIMIZE_DROPFRAME_FORCE", String.valueOf(mMediaPlayer.getOptimizeDropframeForce()));

        RaptorReporter.reportKeyValues(mContext, getmLiveCommonStatistics(), numberKvs, stringKvs, null);
    }


    /**
     * The value stored by this setter and the three below is copied into every report's common
     * parameters.
     */
    public void setDecodeFormat(String videoFormat) {
        this.mDecodeFormat = videoFormat;
    }

    public void setCurrentSdkVersion(String sdkVersion) {
        this.mSdkVersion = sdkVersion;
    }

    public void setRoomId(String roomId) {
        this.mRoomId = roomId;
    }

    public void setProjectId(String projectId) {
        this.mProjectId = projectId;
    }

    /**
     * Only the first call sends the prepare marker and the enter-room and prepare events; every
     * call resets the start time, which restarts the first-frame and play-duration clocks.
     */
    public void startFirstFrame() {
        long currentTime = System.currentTimeMillis();
        // 只上报一次
        if (!isReporterFirstPlay) {
            isReporterFirstPlay = true;
            // Posted, so the 0.0 PLAY_SUCC marker is sent later on the looper thread, not during
            // this call.
            sendEmptyMessage(TYPE_LIVE_PLAY_SUCC_PREPARE);
            // Uses the stored room-enter time, which is 0 if handleEvent has not yet seen
            // ROOM_EVENT_ENTER.
            sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_ENTER_ROOM, mRoomEventEnterTime);
            sendRaptorEvent(RaptorEventType.MTLIVE_EVENT_PREPARE_TO_PLAY, currentTime);
        }
        mStartLiveTime = currentTime;
    }

    /**
     * setPrepare(false) leaves any decode type already read unchanged, because initDecodeType
     * returns early without touching mDecodeType.
     */
    public void setPrepare(boolean prepare) {
        this.isPrepare = prepare;
        initDecodeType();
    }

    /**
     * Maps the player's decode property to HARDWARE or SOFTWARE by code, storing UNKNOWN for any
     * other value, including the fallback when the property is missing.
     */
    private VideoDecodeType initDecodeType() {
        if (!isPrepare) {
            return VideoDecodeType.UNKNOWN;
        }
        long codeInLong = mMediaPlayer.getPropertyLong(20003,
                VideoDecodeType.UNKNOWN.getCode());
        mDecodeType = VideoDecodeType.UNKNOWN;

        if (codeInLong == VideoDecodeType.HARDWARE.getCode()) {
            mDecodeType = VideoDecodeType.HARDWARE;
        } else if (codeInLong == VideoDecodeType.SOFTWARE.getCode()) {
            mDecodeType = VideoDecodeType.SOFTWARE;
        }

        return mDecodeType;
    }
}
