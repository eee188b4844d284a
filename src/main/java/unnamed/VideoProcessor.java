/*
 * Compresses a video file through a fixed sequence of steps that all read and write one shared
 * DataSource model. It checks the source, reads its rotation, bitrate and duration, and can
 * prepare a background or silent audio track by decoding it to cached PCM and, when the source has
 * no audio, to AAC. It then transcodes with Transcoder and may fall back to CustomFFmpeg. Each
 * step number from 100 to 800 is reported through ProgressReporter on the same ProgressRecord,
 * while StepTrace builds a text trace that goes to LogManager at the end. The setters must be
 * called before processVideo, which reads the model fields as it goes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.video.ffmpeg.CustomFFmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;

/**
 * Marks the class as using APIs up to Android 4.3 (API 18); the annotation only silences lint, so
 * callers still need to check the platform version themselves.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoProcessor {


    /**
     * Single mutable model shared by every step and handed as-is to Transcoder and CustomFFmpeg,
     * so fields written during processVideo (pcmPath, aacPath, retryTranscode, formatStrategy) are
     * how the steps pass results to them.
     */
    private DataSource videoModel = new DataSource();

    /**
     * Reused for every report: its chained setters change it in place, so a step number set
     * earlier stays in effect until the next setStep call.
     */
    private ProgressRecord progressRecord = new ProgressRecord();
    /**
     * Optional outer listeners; the anonymous listeners built in processVideo forward to them only
     * when they are non-null.
     */
    private Transcoder.TranscodeListener transcodeListener;
    private ProgressListener progressListener;

    /**
     * Only the two paths are set here; every other model field keeps its DataSource default until
     * a setter is called.
     */
    public VideoProcessor(String originVideoPath, String targetVideoPath) {
        videoModel.originVideoPath = originVideoPath;
        videoModel.targetVideoPath = targetVideoPath;
    }

    /**
     * 压缩编码
     */
    public VideoProcessStatus processVideo() {
        boolean result = false;
        MediaMetadataRetriever retriever = null;
        try {
            logEvent(videoModel.toString());
            // Starts a new session by storing a fresh random id on the record and reporting step
            // 100 as success before any check runs.
            ProgressReporter.getInstance().report(progressRecord.setSessionId(UUID.randomUUID().toString()).setStep(100).setStatus(VideoProcessStatus.VIDEO_PROCESS_SUCESS));
            // Paired with the labelled logStepTime call in the finally block.
            StepTimer.logStepTime(null);
            // Clears any trace left by an earlier run; the finally block reads the trace back and
            // sends it to LogManager.
            StepTrace.getInstance().reset();

            // Reset on each run, so it becomes true only when a retry below is about to make a
            // second transcode call.
            videoModel.retryTranscode = false;
            progressRecord.setStep(200);
            // A missing source returns before any media object exists; retriever is still null, so
            // the finally block has nothing to release.
            if (!FileUtils.isFileExist(videoModel.originVideoPath)) {
                ProgressReporter.getInstance().report(progressRecord.setStatus(VideoProcessStatus.ORIGIN_VIDEO_FILE_NOTFOUND));
                logEvent("originvideopath == null");
                return VideoProcessStatus.ORIGIN_VIDEO_FILE_NOTFOUND;
            }
            ProgressReporter.getInstance().report(progressRecord.setStatus(VideoProcessStatus.VIDEO_PROCESS_SUCESS));
            // A default strategy is built only when none was supplied through setFormatStrategy.
            if (videoModel.formatStrategy == null) {
                videoModel.formatStrategy = CameraUtils.createFormatStrategy(videoModel.formatType);
                logEvent("create format strategy");
                StepTrace.getInstance().appendStep("videoModel.formatStrategy == null -> create format strategy");
            }
            StepTrace.getInstance().appendStep(videoModel.toString());
            retriever = new MediaMetadataRetriever();
            // If MediaMetadataRetriever rejects the path with IllegalArgumentException, it is
            // retried through a file descriptor, and the stream is closed right after. Any other
            // exception goes to the outer catch.
            try {
                retriever.setDataSource(videoModel.originVideoPath);
            } catch (IllegalArgumentException e) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(videoModel.originVideoPath);
                    retriever.setDataSource(fis.getFD());
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e2) {
                            logEvent("Can't close input stream when retriever msg with error:" + e2.getMessage());
                        }
                    }
                }
            }

            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            logEvent("orgin video info: rotation: " + rotation + " bitrate: " + bitrate + "  duration: " + duration);
            // A non-numeric duration leaves dur at -1, and -1 is still stored as the duration. The
            // origin duration is written only while it is 0, so a later run on the same record
            // keeps the first value.
            if (!TextUtils.isEmpty(duration)) {
                long dur = -1;
                try {
                    dur = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    if (progressRecord.getOriginDuration() == 0) {
                        progressRecord.setOriginDuration(dur);
                    }
                } catch (NumberFormatException e) {
                    logEvent("obtain origin video duration failure");
                }
                progressRecord.setDuration(dur);
            }
            // Rotation and bitrate are taken from the file only while the model's rotation is
            // negative. Here the retriever is released and nulled so the finally block does not
            // release it twice; otherwise it stays open until finally.
            if (videoModel.rotation < 0) {
                videoModel.rotation = Integer.parseInt(rotation);
                if (!TextUtils.isEmpty(bitrate)) {
                    videoModel.bitrate = Integer.parseInt(bitrate);
                }
                retriever.release();
                retriever = null;
                StepTrace.getInstance().appendStep("get origin video info");
            }

            if (videoModel.needProcessAudio) {
                logEvent("need process audio");
                // These defaults are kept when the audio track lacks the keys or when there is no
                // audio track at all.
                int audioSampleRate = 44100;
                int channelNum = 0;
                boolean hasAudio = true;
                MediaExtractor mediaExtractor = new MediaExtractor();
                try {
                    mediaExtractor.setDataSource(videoModel.originVideoPath);
                    // Counts the non-audio tracks seen before the first audio track, and the loop
                    // stops at that track. The count equals the track count only when no track is
                    // audio: [video, audio] gives 1 of 2 and keeps hasAudio true, while [video]
                    // gives 1 of 1.
                    int originVideoAudioCount = 0;
                    for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                        if (mime.startsWith("audio/")) {
                            Log.d("ProcessVideoFactory", "originVideo audioInfo: index = " + i);
                            if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                                audioSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                            }
                            if (mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                                channelNum = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                            }
                            Log.d("ProcessVideoFactory", "originVideo audioInfo: sampleRate = " + audioSampleRate + " channelCount = " + channelNum);
                            break;
                        } else {
                            originVideoAudioCount++;
                        }
                    }
                    if (mediaExtractor.getTrackCount() == originVideoAudioCount) {
                        hasAudio = false;
                        // May call setAudioPath, which replaces bgmPath and sets audioType to 1
                        // before the code below reads them.
                        addSilentAudioTrack(duration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mediaExtractor.release();
                }
                logEvent("need process audio with samplerate: " + audioSampleRate + "  channelcount: " + channelNum + "  hassudiotrack:" + hasAudio);
                // 音频类型为2时跳过音频的解码和编码
                if (videoModel.audioType != 2) {
                    // With no cache directory given, the PCM cache lives beside the background
                    // audio file.
                    if (TextUtils.isEmpty(videoModel.pcmCacheDir)) {
                        videoModel.pcmCacheDir = new File(videoModel.bgmPath).getParent();
                    }
                    PcmCache pcmCache = new PcmCache(videoModel.pcmCacheDir);
                    // A cache hit is keyed by both the audio path and the decode sample rate, so
                    // the same file at another rate is decoded again.
                    boolean hasCache = pcmCache.hasPcmCache(videoModel.bgmPath, audioSampleRate);
                    logEvent("The pcm file has been cached? : " + hasCache);

                    if (!hasCache) {
                        progressRecord.setStep(300);
                        // The background file must exist only when it has to be decoded; a cached
                        // PCM is still used after that file is gone.
                        if (!FileUtils.isFileExist(videoModel.bgmPath)) {
                            ProgressReporter.getInstance().report(progressRecord.setStatus(VideoProcessStatus.ORIGIN_BGM_FILE_NOTFOUND));
                            return VideoProcessStatus.ORIGIN_BGM_FILE_NOTFOUND;
                        }
                        ProgressReporter.getInstance().report(progressRecord.setStatus(VideoProcessStatus.VIDEO_PROCESS_SUCESS));
                        // May be null when the hash directory cannot be created.
                        videoModel.pcmPath = pcmCache.createPcmPath(videoModel.bgmPath, audioSampleRate);

                        ProgressReporter.getInstance().report(progressRecord.setStep(400).setStatus(VideoProcessStatus.VIDEO_PROCESS_SUCESS));

                        // Decodes the whole file once (no loop, range 0 to Long.MAX_VALUE) to
                        // 16-bit mono PCM at the source video's sample rate, the same rate used as
                        // the cache key.
                        result = new AudioDecoder(videoModel.bgmPath, videoModel.pcmPath).setLoop(false).setTimeRange(0, Long.MAX_VALUE)
                                .setBitDepth(16).setSampleRate(audioSampleRate).setChannelCount(1).setCallback(new AudioDecoder.Callback() {
                                    @Override
                                    public void onProgress(float progress) {
                                        if (progressListener != null) {
                                            // Audio decoding fills the first fifth of overall
                                            // progress, so decoder progress 0.5 is reported as
                                            // 0.1. The transcode listener maps its own progress
                                            // into 0.2 to 1.0.
                                            progressListener.onProgress(progress * 0.2f);
                                        }
                                    }

                                    @Override
                                    public void onError(String info) {
                                    }
                                }).decode();

                        ProgressReporter.getInstance().report(progressRecord.setStep(500).setStatus(result ? VideoProcessStatus.VIDEO_PROCESS_SUCESS : VideoProcessStatus.BGM_DECODE_FAILURE));
                    } else {
                        // A cache hit only computes the path, with no disk access, and counts as a
                        // successful decode.
                        videoModel.pcmPath = pcmCache.getPcmPath(videoModel.bgmPath, audioSampleRate);
                        result = true;
                    }
                    logEvent("decode audio result = " + result);
                    StepTrace.getInstance().appendStep("decode audio result = " + result);

                    //video本身就不含有音频流
                    if (!hasAudio) {
                        // With no source audio track the output takes its audio from an AAC file.
                        // If the first audio track of the background file is AAC, that file is
                        // used directly; otherwise the decoded PCM is encoded into a new
                        // timestamped .aac file beside it.
                        mediaExtractor = new MediaExtractor();
                        boolean isAAC = false;
                        try {
                            mediaExtractor.setDataSource(videoModel.bgmPath);
                            int numberOfTracks = mediaExtractor.getTrackCount();
                            for (int i = 0; i < numberOfTracks; i++) {
                                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                                if (mime.startsWith("audio/")) {
                                    if (mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                                        isAAC = true;
                                    }
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An extractor failure leaves isAAC false, so the PCM is re-encoded.
                            LogManager.getInstance().onMemberRemoved(VideoProcessor.class, ThrowableFormatter.format(e));
                        } finally {
                            mediaExtractor.release();
                        }
                        logEvent("origin video has no audio track and isaac?:" + isAAC);
                        if (isAAC) {
                            videoModel.aacPath = videoModel.bgmPath;
                        } else {
                            videoModel.aacPath = new File(videoModel.bgmPath).getParent() + File.separator + System.currentTimeMillis() + "aac.aac";
                            result = AudioFileUtils.encodeFile(videoModel.pcmPath, videoModel.aacPath);
                            logEvent("encode pcm to aac result = " + result);
                            StepTrace.getInstance().appendStep("encode pcm to aac result = " + result);
                        }
                    }
                    // A failed decode or a failed AAC encode ends the run here, and the finally
                    // block still does its cleanup. With audioType 2 this check is skipped, so the
                    // run goes on.
                    if (!result) {
                        StepTrace.getInstance().appendStep("AudioDecodeFactory decode audio failed");
                        return VideoProcessStatus.BGM_DECODE_FAILURE;
                    }
                }
                // The original audio is dropped whenever audio was processed, including audioType
                // 2.
                videoModel.formatStrategy.setUseOriginalAudio(false);
            } else {
                videoModel.formatStrategy.setUseOriginalAudio(true);
            }

            // The default group holds a single RendererFilter, which the software fallback removes
            // again as the group's first filter.
            if (videoModel.gpuImageFilterGroup == null) {
                videoModel.gpuImageFilterGroup = new GpuFilterGroup();
                videoModel.gpuImageFilterGroup.addFilter(new RendererFilter());
                logEvent("gpuImageFilterGroup == null then create gpuImageFilterGroup");
            }

            try {
                progressRecord.setStep(600);
                // An absent target is created empty. Failure to create it reports and returns
                // CREATE_TARGET_FILE_FAILURE, and an exception returns the same status without a
                // report.
                File targetFile = new File(videoModel.targetVideoPath);
                if (!targetFile.exists()) {
                    boolean createNewFile = false;
                    createNewFile = targetFile.createNewFile();
                    if (!createNewFile) {
                        StepTrace.getInstance().appendStep("create targetVideoPath failed");
                        logEvent("create targetVideoPath failed");
                        ProgressReporter.getInstance().report(progressRecord.setStatus(VideoProcessStatus.CREATE_TARGET_FILE_FAILURE));
                        return VideoProcessStatus.CREATE_TARGET_FILE_FAILURE;
                    }
                    logEvent("try to create target video file");
                }
                logEvent("target video file is exists");
                ProgressReporter.getInstance().report(progressRecord.setStatus(VideoProcessStatus.VIDEO_PROCESS_SUCESS));
            } catch (Exception e) {
                e.printStackTrace();
                return VideoProcessStatus.CREATE_TARGET_FILE_FAILURE;
            }
            boolean decodeByHardWare = false;
            if (!videoModel.hardwareDecodeDisabled) {
                // This local listener hides the field of the same name, hence the
                // VideoProcessor.this qualifiers below.
                Transcoder.TranscodeListener transcodeListener = new Transcoder.TranscodeListener() {
                    @Override
                    public void onStart() {
                        if (VideoProcessor.this.transcodeListener != null) {
                            VideoProcessor.this.transcodeListener.onStart();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (VideoProcessor.this.transcodeListener != null) {
                            VideoProcessor.this.transcodeListener.onError(exception);
                        }
                    }

                    @Override
                    public void onProgress(double progress) {
                        if (VideoProcessor.this.transcodeListener != null) {
                            VideoProcessor.this.transcodeListener.onProgress(progress);
                        }
                        if (VideoProcessor.this.progressListener != null) {
                            // When audio was processed, transcode progress fills 0.2 to 1.0, so
                            // 0.5 becomes 0.5*0.8+0.2 = 0.6; otherwise it passes through
                            // unchanged.
                            VideoProcessor.this.progressListener.onProgress(videoModel.needProcessAudio ? (float) progress * 0.8f + 0.2f : (float) progress);
                        }
                    }
                };

                ProgressReporter.getInstance().report(progressRecord.setStep(700).setStatus(VideoProcessStatus.VIDEO_PROCESS_SUCESS));
                logEvent("start transcode video with hardware");
                // Returns 0 on success, 101 or 102 for the two recognised exception messages, and
                // 100 for anything else.
                int transferResult = transcodeVideo(videoModel, transcodeListener);
                logEvent("transcode finish with code : " + transferResult);
                decodeByHardWare = transferResult == 0;
                ProgressReporter.getInstance().report(progressRecord.setStep(800).setStatus(decodeByHardWare ? VideoProcessStatus.VIDEO_PROCESS_SUCESS : VideoProcessStatus.VIDEO_PROCESS_FAILURE));
                if (!decodeByHardWare) {
                    // At most one retry is made, and only for codes 101 and 102 when retryCount is
                    // positive. The only model change between the two calls is retryTranscode =
                    // true.
                    if (transferResult == 101 && videoModel.retryConfig.retryCount > 0) {
                        //标记继续转码
                        videoModel.retryTranscode = true;
                        transferResult = transcodeVideo(videoModel, transcodeListener);
                        if (transferResult == 0) {
                            LogManager.getInstance().onMemberChanged(VideoProcessor.class, "ProcessVideoFactory", "fix illegalstateexception_writesampledata_returned_an_error successfully");
                            //不用恢复
                        } else if (transferResult == 101) {
                            LogManager.getInstance().onMemberChanged(VideoProcessor.class, "ProcessVideoFactory", "fix illegalstateexception_writesampledata_returned_an_error failed");
                        } else {
                            LogManager.getInstance().onMemberChanged(VideoProcessor.class, "ProcessVideoFactory", "fix illegalstateexception_writesampledata_returned_an_error failed , unknown reason");
                        }
                    } else if (transferResult == 102) {
                        if (videoModel.retryConfig.retryCount > 0) {
                            //标记继续转码
                            videoModel.retryTranscode = true;
                            transferResult = transcodeVideo(videoModel, transcodeListener);
                            if (transferResult == 0) {
                                LogManager.getInstance().onMemberChanged(VideoProcessor.class, "ProcessVideoFactory", "fix audio_sample_rate_conversion_not_supported_yet successfully");
                                //不用恢复
                            } else if (transferResult == 102) {
                                LogManager.getInstance().onMemberChanged(VideoProcessor.class, "ProcessVideoFactory", "fix audio_sample_rate_conversion_not_supported_yet failed");
                            } else {
                                LogManager.getInstance().onMemberChanged(VideoProcessor.class, "ProcessVideoFactory", "fix audio_sample_rate_conversion_not_supported_yet failed , unknown reason");
                            }
                        }
                    }
                    // Success is taken from the last attempt, so a retry that returns 0 counts as
                    // a hardware success.
                    decodeByHardWare = transferResult == 0;
                }
                Log.d("ProcessVideoFactory", "try to decode by hardware,result = " + decodeByHardWare);
                StepTrace.getInstance().appendStep("try to decode by hardware,result = " + decodeByHardWare);
            }

            // Runs when software decoding is enabled and the hardware path either failed or was
            // disabled; its result reuses the same success flag.
            if (videoModel.softwareDecodeEnabled && !decodeByHardWare) { //解码器不支持的时候采用ffmpeg解码
                // Removes the group's first filter, which for the default group is the
                // RendererFilter added above. An empty group makes get(0) throw, and the outer
                // catch then turns that into CREATE_TARGET_FILE_FAILURE.
                videoModel.gpuImageFilterGroup.removeFilter(videoModel.gpuImageFilterGroup.getFilters().get(0));
                CustomFFmpeg ffmpeg = new CustomFFmpeg();
                ffmpeg.setVideoModel(videoModel);
                decodeByHardWare = ffmpeg.transcode();
                logEvent("try to decode by software,result = " + decodeByHardWare);
                StepTrace.getInstance().appendStep("try to decode by software,result = " + decodeByHardWare);
            }

            // Only a generated AAC copy, one that differs from the background path, is deleted,
            // and only when a PCM path was set. The PCM cache itself is kept so later runs can
            // reuse it.
            if (videoModel.pcmPath != null) {
                if (videoModel.aacPath != null && !videoModel.aacPath.equals(videoModel.bgmPath)) {
                    //音频文件是新生成的，需要删除掉
                    try {
                        new File(videoModel.aacPath).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d("ProcessVideoFactory", "delete tmp files");
            }
            Log.d("ProcessVideoFactory", "transcodeVideo result = " + decodeByHardWare);
            return decodeByHardWare ? VideoProcessStatus.VIDEO_PROCESS_SUCESS : VideoProcessStatus.VIDEO_PROCESS_FAILURE;
        } catch (Exception e) {
            e.printStackTrace();
            boolean exist = false;
            try {
                exist = new File(videoModel.originVideoPath).exists();
                StepTrace.getInstance().appendStep("file exists = " + exist);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            final String trace = ThrowableFormatter.format(e);
            // The contains check skips a trace that logError has already appended, so the same
            // stack text is not recorded twice.
            if (StepTrace.getInstance().getTrace() != null && !StepTrace.getInstance().getTrace().contains(trace)) {
                StepTrace.getInstance().appendStep(trace);
            }
        } finally {
            // Runs for every return, early ones included, so the trace is always sent and any
            // silent track is always removed.
            StepTimer.logStepTime("process video");
            LogManager.getInstance().onNameMapped("ProcessVideoFactory", StepTrace.getInstance().getTrace());
            deleteTempAudio();
            try {
                if (retriever != null) retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after the outer catch has handled an exception.
        return VideoProcessStatus.CREATE_TARGET_FILE_FAILURE;
    }

    /**
     * 原始视频没有音轨时，如果没有可用的背景音频，设置一个生成的空音频
     */
    private void addSilentAudioTrack(String duration) {
        // A silent track is made only when there is no usable background audio (empty path or
        // missing file) or audioType is 2; an existing background file is left alone.
        if (TextUtils.isEmpty(videoModel.bgmPath) || !new File(videoModel.bgmPath).exists() || videoModel.audioType == 2) {
            long durationInt;
            // A valid clip range sets the length; otherwise the full duration is used, and a
            // non-numeric duration throws into the caller's catch.
            if (videoModel.clipEndTime > 0 && videoModel.clipStartTime >= 0 && videoModel.clipEndTime > videoModel.clipStartTime) {
                durationInt = videoModel.clipEndTime - videoModel.clipStartTime;
            } else {
                durationInt = Long.parseLong(duration);
            }
            String path = new File(videoModel.originVideoPath).getParent() + File.separator + System.currentTimeMillis() + "aac.aac";
            // For a 10000 ms length this gives 10000*44100*2/1000 = 882000.
            long totalSize = durationInt * 44100 * 2 / 1000;
            if (AudioFileUtils.writeSilentFile(path, totalSize)) {
                // Sets audioType to 1, so a run that began with type 2 decodes this silent file
                // like any other background audio.
                setAudioPath(path, 1);
                // Marks the file for removal by deleteTempAudio.
                videoModel.emptyAudioCreated = true;
                logEvent("original video has no audio track, add empty audio track.");
            }
        }
    }

    /**
     * Turns Transcoder's outcome into a code: 0 for success, 101 or 102 for the two recognised
     * messages, and 100 for a false result or any other exception.
     */
    private int transcodeVideo(DataSource videoModel, Transcoder.TranscodeListener listener) {
        int transcodeResult = 100;
        try {
            boolean status = Transcoder.getInstance().transcode(videoModel, listener);
            if (status) {
                transcodeResult = 0;
            }
        } catch (IllegalStateException e) {
            logError(e);
            // Messages are matched by prefix; an IllegalStateException with any other message
            // keeps code 100.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().startsWith("writeSampleData returned an error")) {
                transcodeResult = 101;
            }
        } catch (UnsupportedOperationException e) {
            logError(e);
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().startsWith("Audio sample rate conversion not supported yet")) {
                transcodeResult = 102;
            }
        } catch (Exception e) {
            logError(e);
        }
        return transcodeResult;
    }

    /**
     * Sends the message to LogManager and appends the full formatted stack to the trace, at most
     * once for identical text.
     */
    private void logError(Exception e) {
        LogManager.getInstance().onNameMapped("ProcessVideoFactory", e.getMessage());
        final String processVideoTrace = ThrowableFormatter.format(e);
        if (StepTrace.getInstance().getTrace() != null && !StepTrace.getInstance().getTrace().contains(processVideoTrace)) {
            StepTrace.getInstance().appendStep(processVideoTrace);
        }
    }

    /**
     * Deletes bgmPath only when this run created a silent track there. The flag is then cleared,
     * so a second call does nothing.
     */
    private void deleteTempAudio() {
        if (!TextUtils.isEmpty(videoModel.bgmPath) && videoModel.emptyAudioCreated) {
            File file = new File(videoModel.bgmPath);
            if (file.exists()) {
                file.delete();
            }
            videoModel.emptyAudioCreated = false;
        }
    }

    /**
     * Cached PCM files are laid out as cacheDir/hash(audio path)/sample rate/pcm.pcm, for example
     * a directory named after the hash, then 44100, then pcm.pcm.
     */
    private class PcmCache {
        private String cacheDir;

        /**
         * 是否有pcm的音频缓存
         */
        private boolean hasPcmCache(String path, int decodeSampleRate) {
            String name = StringHasher.hash(path);
            File dir = new File(cacheDir, name);
            if (!dir.exists()) {
                return false;
            }
            File audioDir = new File(dir, String.valueOf(decodeSampleRate));
            if (!audioDir.exists()) {
                return false;
            }
            File[] audioFiles = audioDir.listFiles();
            for (final File file : audioFiles) {
                if (file.getName().equals("pcm.pcm")) {
                    return true;
                }
            }
            return false;
        }

        private PcmCache(String cacheDir) {
            this.cacheDir = cacheDir;
        }

        /**
         * Builds the absolute file name of the cache for the given data path and sample rate.
         *
         * @param path the file path of the associated audio
         * @return The file name of the cache file for the associated pcm data.
         */
        private String getPcmPath(String path, int sampleRate) {
            // Builds the same path as createPcmPath but touches nothing on disk, so it is meant
            // for cache hits.
            File dir = new File(cacheDir, StringHasher.hash(path));
            return dir.getAbsolutePath() + File.separator + sampleRate + File.separator + "pcm.pcm";

        }

        /**
         * Creates the hash directory and the sample-rate directory as needed. It returns null only
         * when the hash directory can neither be found nor created, and the result of making the
         * rate directory is not checked.
         */
        private String createPcmPath(String path, int sampleRate) {
            File dir = new File(cacheDir, StringHasher.hash(path));
            if (dir.exists() || dir.mkdirs()) {
                if (!new File(dir.getAbsolutePath() + File.separator + sampleRate).exists()) {
                    new File(dir.getAbsolutePath() + File.separator + sampleRate).mkdirs();
                }
                String pcmPath = dir.getAbsolutePath() + File.separator + sampleRate + File.separator + "pcm.pcm";
                LogManager.getInstance().onNameMapped("PcmCacheManager", "cache pcm path = " + pcmPath);
                return pcmPath;
            } else {
                return null;
            }
        }


    }

    /**
     * Turns on audio processing for the run. The progress record stores the type plus one, so type
     * 1 is reported as 2.
     */
    public VideoProcessor setAudioPath(String bgmPath, int audioType) {
        videoModel.bgmPath = bgmPath;
        videoModel.needProcessAudio = true;
        videoModel.audioType = audioType;
        progressRecord.setAudioType(audioType + 1);
        return this;
    }

    /**
     * Receives one overall progress value from audio decoding and transcoding together, as
     * described in processVideo.
     */
    public interface ProgressListener {
        void onProgress(final float progress);
    }

    /**
     * A strategy set here stops processVideo from building its default one.
     */
    public VideoProcessor setFormatStrategy(MediaFormatStrategy formatStrategy) {
        videoModel.formatStrategy = formatStrategy;
        return this;
    }

    /**
     * Every event goes to LogManager under the fixed "edit_video" tag.
     */
    private void logEvent(String msg) {
        LogManager.getInstance().onFieldChanged(VideoProcessor.class, "edit_video", msg);
    }

}
