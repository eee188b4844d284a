/*
 * Collects what a later muxing step needs from a recording: the first output MediaFormat seen for
 * the video and audio tracks, the audio sample rate and channel count taken from that format, a
 * rotation that defaults to 90, and ordered lists of video and audio record sessions. Callers feed
 * it through setOutputFormat and the add methods, and describeBufferInfo is a static helper that
 * renders a BufferInfo for logging.
 */
package com.dianping.video.recorder.manager;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dianping.video.log.CodeLogManager;
import com.dianping.video.recorder.model.RecordSession;
import com.dianping.video.videofilter.transcoder.engine.MediaSampleType;

import java.util.ArrayList;
import java.util.List;

public class Muxer {
    private static final String TAG = "b";

    private MediaFormat audioFormat;
    private MediaFormat videoFormat;
    private boolean hasAudioFormat;
    private boolean hasVideoFormat;
    private int videoRotation = 90;

    /**
     * Sessions are appended in call order with no duplicate check, so a session added twice
     * appears twice.
     */
    private List<RecordSession> videoSessions = new ArrayList<>();
    private List<RecordSession> audioSessions = new ArrayList<>();

    private int audioChannelCount;
    private int audioSampleRate;

    public void setVideoRotation(int videoRotation) {
        CodeLogManager.getInstance().debugWithTag(TAG, "setVideoRotation");
        this.videoRotation = videoRotation;
    }

    public void addVideoRecordSession(RecordSession mRecordSession) {
        CodeLogManager.getInstance().debugWithTag(TAG, "addVideoRecordSession");
        videoSessions.add(mRecordSession);
    }

    public void addAudioRecordSession(RecordSession mRecordSession) {
        CodeLogManager.getInstance().debugWithTag(TAG, "addAudioRecordSession");
        audioSessions.add(mRecordSession);
    }

    /**
     * Only the first format per track is kept; a later call for the same track leaves the stored
     * format untouched and calls that track's ready hook instead. Any other sample type throws a
     * RuntimeException.
     */
    public void setOutputFormat(MediaSampleType.SampleType sampleType, MediaFormat format) {
        CodeLogManager.getInstance().debugWithTag(TAG, "setOutputFormat SampleType = " + sampleType);
        switch (sampleType) {
            case VIDEO:
                if (this.videoFormat == null) {
                    this.videoFormat = format;
                    hasVideoFormat = true;
                } else {
                    onVideoFormatReady();
                }
                break;
            case AUDIO:
                if (this.audioFormat == null) {
                    this.audioFormat = format;
                    // Both values are read once from the first audio format, and
                    // MediaFormat.getInteger needs each key to be present in it.
                    audioSampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    audioChannelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    hasAudioFormat = true;
                } else {
                    onAudioFormatReady();
                }
                break;
            default:
                throw new RuntimeException("Sample Type (" + sampleType + ") not supported");
        }
    }

    /**
     * For example, this yields "size = 4096 ; flags = 0 ; offset = 0 ; presentationTimeUs =
     * 23219".
     */
    public static String describeBufferInfo(MediaCodec.BufferInfo info) {
        return "size = " + info.size + " ; flags = " + info.flags + " ; offset = " + info.offset + " ; presentationTimeUs = " + info.presentationTimeUs;
    }

    private void onVideoFormatReady() {

    }

    private void onAudioFormatReady() {
    }
}
