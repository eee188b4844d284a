/*
 * Runs one video-editing job: it checks the source file, reads its rotation, bitrate and duration,
 * and optionally prepares background music as cached mono 16-bit PCM. When the source has no audio
 * track it first substitutes a generated silent AAC track. It then makes sure the target file
 * exists, transcodes through VideoTranscoder with at most one retry on two recognised failure
 * codes, and can fall back to CustomFFmpeg. All inputs and intermediate paths live in one
 * VideoModel shared with the transcoders. Stage results go through a single reused ReportData, so
 * the setters must be called before process().
 */
package com.dianping.video;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.util.CacheKeyUtils;
import com.dianping.util.exception.StackTraces;
import com.dianping.video.audio.AudioDecoder;
import com.dianping.video.audio.AudioEncoder;
import com.dianping.video.ffmpeg.CustomFFmpeg;
import com.dianping.video.log.CodeLogManager;
import com.dianping.video.manager.StepTimer;
import com.dianping.video.model.VideoModel;
import com.dianping.video.monitor.ProcessResult;
import com.dianping.video.monitor.reporter.ReportData;
import com.dianping.video.monitor.reporter.ReportDispatcher;
import com.dianping.video.util.CameraUtils;
import com.dianping.video.util.ErrorReporter;
import com.dianping.video.util.FileUtils;
import com.dianping.video.videofilter.gpuimage.AlphaFilter;
import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.transcoder.VideoTranscoder;
import com.dianping.video.videofilter.transcoder.format.FormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

/**
 * 带音乐视频工厂
 *
 * 视频处理
 *
 */
public class ProcessVideoFactory
{

    /**
     * Carries every input and every intermediate path (pcmPath, aacPath, bgm and temp flags)
     * between the stages of process() and into VideoTranscoder and CustomFFmpeg.
     */
    private VideoModel videoModel = new VideoModel();

    /**
     * Optional outer listener; the hardware transcode listener built in process() forwards
     * progress, completion and errors to it when it is non-null.
     */
    private VideoTranscoder.TranscodeListener transcodeListener;

    /**
     * Receives overall progress combined from the bgm decode stage and the transcode stage, see
     * the scaling in process().
     */
    private ProgressListener progressListener;

    /**
     * A single ReportData instance reused for every report; eventType and eventCode stay set
     * between reports, so later reports inherit the last event type unless it is changed.
     */
    private ReportData reporter = new ReportData();

    public ProcessVideoFactory(String originVideoPath, String targetVideoPath) {

        // Only the two paths are set here; every other VideoModel field keeps its default until a
        // setter or process() fills it.
        videoModel.originVideoPath = originVideoPath;
        videoModel.targetVideoPath = targetVideoPath;
    }

    /**
     * Callback for overall job progress, fed from the decode listener and the transcode listener.
     */
    public interface ProgressListener
    {

        void onProgress(float progress);
    }

    /**
     * 设置视频编码格式
     *
     * @param formatStrategy 编码格式
     */
    public ProcessVideoFactory setFormatStrategy(FormatStrategy formatStrategy)
    {

        // If this is never called, process() builds a strategy from videoModel.formatConfig
        // through CameraUtils.
        videoModel.formatStrategy = formatStrategy;
        return this;
    }

    /**
     * 设置bgm
     *
     * @param bgmPath bgm地址
     */
    public ProcessVideoFactory setBgm(String bgmPath, int bgmType)
    {
        // hasBgm switches process() into the audio branch; bgmType 2 later skips PCM decoding
        // entirely.
        videoModel.bgmPath = bgmPath;
        videoModel.bgmType = bgmType;
        videoModel.hasBgm = true;
        // Records bgmType + 1 on the reporter, so type 0 is reported as 1 and type 2 as 3.
        reporter.setAudioProcessTime(bgmType + 1);
        return this;
    }

    /**
     * 视频处理
     */
    public ProcessResult process()
    {

        // Kept outside the try so the finally block can release it if the rotation branch did not
        // already do so.
        MediaMetadataRetriever retriever = null;
        try {

            logMessage(videoModel.toString());

            // Starts a fresh trace id for this run; event type 100 marks the start, and every
            // later report reuses this id.
            ReportDispatcher.getInstance().report(reporter.setTraceId(UUID.randomUUID().toString()).setEventType(100).setEventCode(ProcessResult.VIDEO_PROCESS_SUCESS));

            // StepTimer is started here and closed by logStep("process video") in the finally
            // block; ErrorReporter is cleared so its content covers only this run.
            StepTimer.logStep(null);
            ErrorReporter.getInstance().reset();

            // Cleared so that only a retry inside this call can set it again.
            videoModel.retrying = false;

            reporter.setEventType(200);
            if (!FileUtils.exists(videoModel.originVideoPath)){

                //原视频文件不存在
                ReportDispatcher.getInstance().report(reporter.setEventCode(ProcessResult.ORIGIN_VIDEO_FILE_NOTFOUND));

                logMessage("originvideopath == null");
                return ProcessResult.ORIGIN_VIDEO_FILE_NOTFOUND;
            }

            // Event type 200 is still set on the reporter, so this reports that the origin check
            // passed.
            ReportDispatcher.getInstance().report(reporter.setEventCode(ProcessResult.VIDEO_PROCESS_SUCESS));

            if (videoModel.formatStrategy == null)
            {
                videoModel.formatStrategy = CameraUtils.createFormatStrategy(videoModel.formatConfig);
                logMessage("create format strategy");
                ErrorReporter.getInstance().append("videoModel.formatStrategy == null -> create format strategy");
            }

            ErrorReporter.getInstance().append(videoModel.toString());

            retriever = new MediaMetadataRetriever();
            try
            {
                // If the path form is rejected with IllegalArgumentException, the catch retries
                // through a file descriptor from a FileInputStream; any other exception reaches
                // the outer catch.
                retriever.setDataSource(videoModel.originVideoPath);
            }
            catch (IllegalArgumentException sdkException)
            {
                FileInputStream inputStream = null;
                try
                {
                    inputStream = new FileInputStream(videoModel.originVideoPath);
                    retriever.setDataSource(inputStream.getFD());
                }
                finally
                {
                    // Close failures are only logged, so they never override the metadata already
                    // obtained.
                    try {

                        if (inputStream != null)
                            inputStream.close();
                    } catch (Exception ex) {

                        logMessage("Can't close input stream when retriever msg with error:" + ex.getMessage());
                    }
                }

            }

            //拿到元数据
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            logMessage("orgin video info: rotation: " + rotation + " bitrate: " + bitrateStr + "  duration: " + duration);

            if (!TextUtils.isEmpty(duration)) {
                long durationMs = -1;
                try {

                    // Re-reads the duration key. On a NumberFormatException durationMs stays -1,
                    // and that -1 is still reported as the original duration.
                    durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                    // Only seeds the transcoded duration when no transcode cost has been recorded
                    // yet on this reporter.
                    if (reporter.getTranscodeCostTime() == 0) {

                        reporter.setTranscodedVideoDuration(durationMs);
                    }

                } catch (NumberFormatException e) {

                    logMessage("obtain origin video duration failure");
                }
                reporter.setOriginalVideoDuration(durationMs);
            }

            // Metadata is copied into the model only when rotation has not been supplied, i.e. is
            // negative; the retriever is released early on this path and nulled so the finally
            // block skips it.
            if (videoModel.rotation < 0) {

                videoModel.rotation = Integer.parseInt(rotation);
                if (!TextUtils.isEmpty(bitrateStr)) {

                    videoModel.bitrate = Integer.parseInt(bitrateStr);
                }
                retriever.release();
                retriever = null;

                ErrorReporter.getInstance().append("get origin video info");
            }

            //待获取视频处理结果，如果视频转码结果是失败，则虽然是其他成功的话，也返回失败
            boolean resultSuccess = false;

            if (!videoModel.hasBgm) {

                // Without bgm the strategy is told audio is needed; the bgm branch ends with
                // setNeedAudio(false) instead.
                videoModel.formatStrategy.setNeedAudio(true);
            }else {

                logMessage("need process audio");
                // Defaults used when the source has no audio track or its format lacks the keys:
                // 44100 Hz and 0 channels. The sample rate also keys the PCM cache and the bgm
                // decode.
                int samplerate = 44100;
                int channelcount = 0;
                // Stays true if the extractor throws, so a read failure is treated like a source
                // that has audio.
                boolean hasaudioTrack = true;

                MediaExtractor originExtractor = new MediaExtractor();
                try {

                    originExtractor.setDataSource(videoModel.originVideoPath);
                    int addNoAudioTrackCalled = 0;
                    int i;
                    // Counts non-audio tracks until the first audio track, then stops. Example: a
                    // video track followed by an audio track gives count 1 of 2 tracks, so audio
                    // exists.
                    for (i = 0 ; i < originExtractor.getTrackCount(); i++) {

                        MediaFormat aformat = originExtractor.getTrackFormat(i);

                        String mine = aformat.getString(MediaFormat.KEY_MIME);
                        if (mine.startsWith("audio/")) {

                            Log.d("ProcessVideoFactory", "originVideo audioInfo: index = " + i);

                            if (aformat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {

                                samplerate = aformat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                            }

                            if (aformat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {

                                channelcount = aformat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                            }

                            Log.d("ProcessVideoFactory", "originVideo audioInfo: sampleRate = " + samplerate + " channelCount = " + channelcount);

                            break;
                        }else {

                            // 增加没有音轨的计数
                            addNoAudioTrackCalled++;
                        }

                    }

                    // 如果轨道数与没有音轨的数量相同，则没有音轨，添加一个空音轨
                    if (originExtractor.getTrackCount() != addNoAudioTrackCalled) {

                        hasaudioTrack = true;
                    }else {

                        hasaudioTrack = false;
                        //添加无声水印,该空白水印音频的时长与原视频一致
                        addSilentAudioTrack(duration);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                } finally {

                    originExtractor.release();
                }

                logMessage("need process audio with samplerate: " + samplerate + "  channelcount: " + channelcount + "  hassudiotrack:" + hasaudioTrack);

                // Read after addSilentAudioTrack, which may have changed bgmType from 2 to 1, so a
                // silent track is still decoded and encoded.
                if (videoModel.bgmType == 2)
                {

                    //不需要进行音频的处理
                } else
                {

                    // Without an explicit cache directory, PCM is cached next to the bgm file.
                    if (TextUtils.isEmpty(videoModel.pcmCacheDir)) {

                        File bgmfile = new File(videoModel.bgmPath);
                        videoModel.pcmCacheDir = bgmfile.getParent();
                    }

                    PcmCacheManager pcmCacheManager = new PcmCacheManager(videoModel.pcmCacheDir);
                    // The cache is keyed by bgm path and sample rate, so the same bgm decoded for
                    // sources with different sample rates is stored separately.
                    boolean hascachePcm = pcmCacheManager.hasCachedPcm(videoModel.bgmPath, samplerate);
                    logMessage("The pcm file has been cached? : " + hascachePcm);

                    if (!hascachePcm) {

                        // Event type 300 covers the bgm existence check. It is reached only on a
                        // cache miss, since a cached PCM does not need the original file.
                        reporter.setEventType(300);
                        if (!FileUtils.exists(videoModel.bgmPath)) {

                            //bgm文件不存在
                            ReportDispatcher.getInstance().report(reporter.setEventCode(ProcessResult.ORIGIN_BGM_FILE_NOTFOUND));
                            return ProcessResult.ORIGIN_BGM_FILE_NOTFOUND;
                        } else
                        {

                            ReportDispatcher.getInstance().report(reporter.setEventCode(ProcessResult.VIDEO_PROCESS_SUCESS));
                        }

                        // 解码bgm
                        videoModel.pcmPath = pcmCacheManager.createPcmPath(videoModel.bgmPath, samplerate);
                        ReportDispatcher.getInstance().report(reporter.setEventType(400).setEventCode(ProcessResult.VIDEO_PROCESS_SUCESS));
                        AudioDecoder audioDecoder = new AudioDecoder(videoModel.bgmPath, videoModel.pcmPath);
                        // Decodes the whole bgm from 0 to Long.MAX_VALUE into 16-bit mono PCM at
                        // the source's sample rate.
                        resultSuccess = audioDecoder.setSearchAudioTrack(false)
                                .setRange(0, Long.MAX_VALUE)
                                .setBitWidth(16)
                                .setSampleRate(samplerate)
                                .setChannelCount(1)
                                .setListener(new AudioDecoder.DecodeListener() {
                                    @Override
                                    public void onProgress(float progress) {

                                        if (progressListener != null)
                                        {
                                            // Decode progress fills the first 20% of overall
                                            // progress: decode 0.5 reports 0.1.
                                            progressListener.onProgress(progress * 0.2f);
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {

                                    }
                                })
                                .decode();

                        ReportDispatcher.getInstance().report(reporter.setEventType(500).setEventCode(resultSuccess ? ProcessResult.VIDEO_PROCESS_SUCESS : ProcessResult.BGM_DECODE_FAILURE));
                    }else
                    {
                        //已经有缓存了，找到pcm解码的文件就可以了
                        videoModel.pcmPath = pcmCacheManager.resolvePcmPath(videoModel.bgmPath, samplerate);
                        resultSuccess = true;
                    }

                    logMessage("decode audio result = " + resultSuccess);
                    ErrorReporter.getInstance().append("decode audio result = " + resultSuccess);

                    // When the source already has audio, the PCM alone is the result; the AAC step
                    // below is only for sources that had no audio track.
                    if(hasaudioTrack){

                        //如果有音频轨的情况，跳过后面的处理
                    }else {

                        MediaExtractor bgmaudioExtractor = new MediaExtractor();
                        boolean isaacFile = false;
                        try {

                            bgmaudioExtractor.setDataSource(videoModel.bgmPath);
                            int acount = bgmaudioExtractor.getTrackCount();

                            // Only the first audio track of the bgm is inspected. isaacFile
                            // becomes true only when its MIME type equals the AAC type.
                            for (int i = 0 ; i < acount; i++)
                            {

                                MediaFormat aformat = bgmaudioExtractor.getTrackFormat(i);

                                String mine = aformat.getString(MediaFormat.KEY_MIME);
                                if (mine.startsWith("audio/")) {

                                    if (mine.equals(MediaFormat.MIMETYPE_AUDIO_AAC))
                                    {

                                        isaacFile = true;
                                    }
                                    break;
                                }

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            CodeLogManager.getInstance().info(ProcessVideoFactory.class, StackTraces.toStackTraceString(e));
                        } finally {

                            bgmaudioExtractor.release();
                        }

                        logMessage("origin video has no audio track and isaac?:" + isaacFile);

                        if (isaacFile)
                        {

                            // An AAC bgm is used directly, and the temp-file cleanup later skips
                            // it because aacPath equals bgmPath.
                            videoModel.aacPath = videoModel.bgmPath;
                        }else {

                            File bgmfile = new File(videoModel.bgmPath);
                            // The encoded AAC is written next to the bgm under a millisecond
                            // timestamp name; it is deleted near the end of process().
                            videoModel.aacPath = bgmfile.getParent() + File.separator + System.currentTimeMillis() + "aac.aac";
                            resultSuccess = AudioEncoder.encodePcmToAac(videoModel.pcmPath, videoModel.aacPath);

                            logMessage("encode pcm to aac result = " + resultSuccess);
                            ErrorReporter.getInstance().append("encode pcm to aac result = " + resultSuccess);
                        }

                    }

                    // Checks the result of the last audio step run: the decode or cache lookup, or
                    // the PCM-to-AAC encode when that ran.
                    if (!resultSuccess)
                    {

                        //解码文件失败
                        ErrorReporter.getInstance().append("AudioDecodeFactory decode audio failed");
                        return ProcessResult.BGM_DECODE_FAILURE;
                    }

                }

                videoModel.formatStrategy.setNeedAudio(false);
            }

            // Ensures the group is non-null and holds at least one filter, since the transcoders
            // and the software fallback read it.
            if (videoModel.gpuFilterGroup == null)
            {
                videoModel.gpuFilterGroup = new FilterGroup();
                videoModel.gpuFilterGroup.addFilter(new AlphaFilter()); //防止NPE
                logMessage("gpuImageFilterGroup == null then create gpuImageFilterGroup");
            }

            //设置输出路径

            try {

                // Event type 600 covers the target file. A createNewFile failure is reported and
                // returned; an exception from it returns the same code without a report.
                reporter.setEventType(600);
                if (!new File(videoModel.targetVideoPath).exists())
                {

                    if (new File(videoModel.targetVideoPath).createNewFile())
                    {

                        logMessage("try to create target video file");
                    } else
                    {

                        ErrorReporter.getInstance().append("create targetVideoPath failed");
                        logMessage("create targetVideoPath failed");
                        ReportDispatcher.getInstance().report(reporter.setEventCode(ProcessResult.CREATE_TARGET_FILE_FAILURE));
                        return ProcessResult.CREATE_TARGET_FILE_FAILURE;
                    }
                }

                logMessage("target video file is exists");

                ReportDispatcher.getInstance().report(reporter.setEventCode(ProcessResult.VIDEO_PROCESS_SUCESS));
            } catch (Exception e)
            {

                e.printStackTrace();
                return ProcessResult.CREATE_TARGET_FILE_FAILURE;
            }

            boolean transcodeVideo = false;
            if (!videoModel.hardwareDisabled) {

                // Wraps the outer listeners so progress is rescaled. With bgm, transcode 0.5
                // becomes 0.5 * 0.8 + 0.2 = 0.6; without bgm it passes through unchanged.
                VideoTranscoder.TranscodeListener listener = new VideoTranscoder.TranscodeListener() {
                    @Override
                    public void onProgress(double progress) {

                        if (transcodeListener != null) {
                            transcodeListener.onProgress(progress);
                        }

                        if (progressListener != null) {

                            progressListener.onProgress(videoModel.hasBgm ? (float) progress * 0.8f + 0.2f : (float) progress);
                        }
                    }

                    @Override
                    public void onComplete() {

                        if (transcodeListener != null) {
                            transcodeListener.onComplete();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {

                        if (transcodeListener != null) {
                            transcodeListener.onError(exception);
                        }
                    }
                };

                ReportDispatcher.getInstance().report(reporter.setEventType(700).setEventCode(ProcessResult.VIDEO_PROCESS_SUCESS));

                //视频编码部分
                logMessage("start transcode video with hardware");
                // transcode() maps outcomes to codes: 0 success, 100 generic failure, 101
                // writeSampleData error, 102 unsupported sample rate conversion.
                int result = transcode(videoModel, listener);
                logMessage("transcode finish with code : " + result);
                transcodeVideo = result == 0 ? true : false;
                ReportDispatcher.getInstance().report(reporter.setEventType(800).setEventCode(transcodeVideo ? ProcessResult.VIDEO_PROCESS_SUCESS : ProcessResult.VIDEO_PROCESS_FAILURE));
                if (!transcodeVideo) {
                    // Codes 101 and 102 are retried once, and only when retryConfig.maxRetries is
                    // positive. retrying is set on the shared model before the second call, and
                    // other failure codes are not retried.
                    if (result == 101 && videoModel.retryConfig.maxRetries > 0) {
                        videoModel.retrying = true;
                        result = transcode(videoModel, listener);
                        if (result == 0) {
                            CodeLogManager.getInstance().debugWithClassTag(ProcessVideoFactory.class, "ProcessVideoFactory", "fix illegalstateexception_writesampledata_returned_an_error successfully");
                        } else if (result == 101) {
                            CodeLogManager.getInstance().debugWithClassTag(ProcessVideoFactory.class, "ProcessVideoFactory", "fix illegalstateexception_writesampledata_returned_an_error failed");
                        } else {
                            CodeLogManager.getInstance().debugWithClassTag(ProcessVideoFactory.class, "ProcessVideoFactory", "fix illegalstateexception_writesampledata_returned_an_error failed , unknown reason");
                        }
                    } else if (result == 102 && videoModel.retryConfig.maxRetries > 0) {
                        videoModel.retrying = true;
                        result = transcode(videoModel, listener);
                        if (result == 0) {
                            CodeLogManager.getInstance().debugWithClassTag(ProcessVideoFactory.class, "ProcessVideoFactory", "fix audio_sample_rate_conversion_not_supported_yet successfully");
                        } else if (result == 102) {
                            CodeLogManager.getInstance().debugWithClassTag(ProcessVideoFactory.class, "ProcessVideoFactory", "fix audio_sample_rate_conversion_not_supported_yet failed");
                        } else {
                            CodeLogManager.getInstance().debugWithClassTag(ProcessVideoFactory.class, "ProcessVideoFactory", "fix audio_sample_rate_conversion_not_supported_yet failed , unknown reason");
                        }
                    }
                    // Recomputed from the final result, so a successful retry counts as success.
                    transcodeVideo = result == 0;
                }
                Log.d("ProcessVideoFactory", "try to decode by hardware,result = " + transcodeVideo);
                ErrorReporter.getInstance().append("try to decode by hardware,result = " + transcodeVideo);
            }

            // Software fallback runs only when it is enabled and the hardware path did not
            // succeed, including when hardware was disabled.
            if (videoModel.softwareFallback && !transcodeVideo) {

                //兼容失败
                //移除滤镜
                videoModel.gpuFilterGroup.removeFilter(videoModel.gpuFilterGroup.getFilters().get(0));

                CustomFFmpeg customFFmpeg = new CustomFFmpeg();
                customFFmpeg.setVideoModel(videoModel);
                transcodeVideo = customFFmpeg.transcode();

                logMessage("try to decode by software,result = " + transcodeVideo);

                ErrorReporter.getInstance().append("try to decode by software,result = " + transcodeVideo);
            }

            // 删除编码生成的临时aac文件
            if (videoModel.pcmPath != null) {

                if (videoModel.aacPath != null && !videoModel.aacPath.equals(videoModel.bgmPath)) {

                    try {

                        new File(videoModel.aacPath).delete();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                Log.d("ProcessVideoFactory", "delete tmp files");
            }

            Log.d("ProcessVideoFactory", "transcodeVideo result = " + transcodeVideo);
            // Success depends only on the final transcode outcome, whichever path produced it.
            return transcodeVideo ? ProcessResult.VIDEO_PROCESS_SUCESS : ProcessResult.VIDEO_PROCESS_FAILURE;
        } catch (Exception exception)
        {

            exception.printStackTrace();
            try
            {

                boolean exists = new File(videoModel.originVideoPath).exists();
                ErrorReporter.getInstance().append("file exists = " + exists);
            } catch (Exception exception1)
            {

                exception1.printStackTrace();
            }

            String stackTrace = StackTraces.toStackTraceString(exception);

            // Appends the trace only if it is not already present, for example from
            // reportException, and only when the reporter has content.
            if (ErrorReporter.getInstance().getContent() != null && !ErrorReporter.getInstance().getContent().contains(stackTrace)){

                ErrorReporter.getInstance().append(stackTrace);
            }

            return ProcessResult.CREATE_TARGET_FILE_FAILURE;
        } finally
        {

            // Runs on every return path: it closes the step timer, logs the collected error text,
            // removes a generated silent track and releases the retriever if it is still held.
            StepTimer.logStep("process video");
            CodeLogManager.getInstance().debugWithTag("ProcessVideoFactory", ErrorReporter.getInstance().getContent());
            deleteTempAudio();
            try {
                if (retriever != null) retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the hardware transcoder once and turns its outcome into a code for process(): true
     * gives 0, false gives 100. Two exception messages are singled out by prefix: writeSampleData
     * gives 101 and sample rate conversion gives 102. Every exception is reported first and then
     * becomes 100 unless it matches one of those prefixes.
     */
    private int transcode(VideoModel videoModel, VideoTranscoder.TranscodeListener transcodeListener) {

        try
        {

            if (VideoTranscoder.getInstance().transcode(videoModel, transcodeListener)){
                return 0;
            }else {
                return 100;
            }
        } catch (IllegalStateException exception)
        {
            reportException(exception);

            if (!TextUtils.isEmpty(exception.getMessage()) && exception.getMessage().startsWith("writeSampleData returned an error"))
            {
                return 101;
            }

            return 100;
        } catch (UnsupportedOperationException exception1)
        {
            reportException(exception1);

            if (!TextUtils.isEmpty(exception1.getMessage()) && exception1.getMessage().startsWith("Audio sample rate conversion not supported yet"))
            {
                return 102;
            }

            return 100;
        } catch (Exception exception3)
        {

            reportException(exception3);
            return 100;
        }
    }

    /**
     * Logs the message and appends the stack trace to ErrorReporter at most once. Nothing is
     * appended while ErrorReporter has no content.
     */
    private void reportException(Exception exception) {

        CodeLogManager.getInstance().debugWithTag("ProcessVideoFactory", exception.getMessage());

        String stackTrace = StackTraces.toStackTraceString(exception);

        if (ErrorReporter.getInstance().getContent() != null && !ErrorReporter.getInstance().getContent().contains(stackTrace)){

            ErrorReporter.getInstance().append(stackTrace);
        }
    }

    private void logMessage(String msg){

        CodeLogManager.getInstance().infoWithTag(ProcessVideoFactory.class, "edit_video", msg);
    }

    /**
     * Maps a bgm path and sample rate to cacheDir/<CacheKeyUtils key of the
     * path>/<samplerate>/pcm.pcm.
     */
    private class PcmCacheManager
    {

        private String cacheDir;

        private PcmCacheManager(String cacheDir)
        {

            this.cacheDir = cacheDir;
        }

        /**
         * A cache hit requires the key directory, the sample-rate subdirectory and a file named
         * pcm.pcm inside it; only existence is checked, not the file's contents.
         */
        private boolean hasCachedPcm(String pcmName, int samplerate)
        {

            File pcmFile = new File(cacheDir, CacheKeyUtils.toKey(pcmName));
            if (!pcmFile.exists())
            {

                return false;
            }

            File samplerateDir = new File(pcmFile, String.valueOf(samplerate));
            if (!samplerateDir.exists())
            {

                return false;
            }

            File[] fileArray = samplerateDir.listFiles();

            for (File file : fileArray)
            {

                if (file.getName().equals("pcm.pcm"))
                {

                    return true;
                }
            }

            return false;
        }

        /**
         * Creates the key and sample-rate directories as needed and returns the pcm.pcm path in
         * them. It returns null only when the key directory cannot be created; a failed
         * sample-rate mkdirs is not checked.
         */
        private String createPcmPath(String pcmName, int samplerate)
        {

            File file = new File(cacheDir, CacheKeyUtils.toKey(pcmName));
            if (!file.exists())
            {

                if (!file.mkdirs())
                {

                    return null;
                }
            }

            if (!new File(file.getAbsolutePath() + File.separator + samplerate).exists())
            {
                new File(file.getAbsolutePath() + File.separator + samplerate).mkdirs();
            }

            String pcm = file.getAbsolutePath() + File.separator + samplerate + File.separator + "pcm.pcm";

            CodeLogManager.getInstance().debugWithTag("PcmCacheManager", "cache pcm path = " + pcm);

            return pcm;
        }

        /**
         * Builds the same path as createPcmPath without touching the file system.
         */
        private String resolvePcmPath(String pcmName, int samplerate)
        {

            return new File(cacheDir, CacheKeyUtils.toKey(pcmName)).getAbsolutePath() + File.separator + samplerate + File.separator + "pcm.pcm";
        }
    }

    /**
     * Replaces the bgm with a generated silent AAC only when there is no usable bgm file or
     * bgmType is 2. Its length is the clip range when valid, otherwise the source duration.
     * Example: 3000 ms gives 3000 * 44100 * 2 / 1000 = 264600, which is passed to createSilentAac.
     * On success setBgm switches to type 1 and marks the file for deletion.
     */
    private void addSilentAudioTrack(String duration) {

        if (TextUtils.isEmpty(videoModel.bgmPath) || !new File(videoModel.bgmPath).exists() || (videoModel.bgmType == 2)) {

            //增加一条无声配乐

            long size;
            if (videoModel.clipEndMs <= 0 || videoModel.clipStartMs < 0 || videoModel.clipEndMs <= videoModel.clipStartMs) {

                size = Long.parseLong(duration);
            } else {

                size = videoModel.clipEndMs - videoModel.clipStartMs;
            }

            size = size * 44100 * 2 / 1000;

            File orgfile = new File(videoModel.originVideoPath);
            String absoluteSilentAudioPath = orgfile.getParent() + File.separator + System.currentTimeMillis() + "aac.aac";

            boolean tempTrackCreated = AudioEncoder.createSilentAac(absoluteSilentAudioPath, size);

            if (tempTrackCreated) {

                setBgm(absoluteSilentAudioPath, 1);
                videoModel.tempAudioCreated = true;
                logMessage("original video has no audio track, add empty audio track.");
            }
        }
    }

    /**
     * Deletes the bgm file only when this run generated it as a silent track, then clears the flag
     * so a user-supplied bgm is never removed.
     */
    private void deleteTempAudio()
    {

       if (!TextUtils.isEmpty(videoModel.bgmPath) && (videoModel.tempAudioCreated)) {

           File isNullFile = new File(videoModel.bgmPath);
           if (isNullFile.exists()) {

               isNullFile.delete();
           }
           videoModel.tempAudioCreated = false;
       }
    }
}
