/*
 * Mirrors MediaRecorder, so calls follow its state order: sources first, then output format, then
 * encoders, sizes and output file, then prepare, start and stop, then reset or release. A call
 * made out of that order throws IllegalStateException.
 */
package com.meituan.android.privacy.interfaces;

import android.media.MediaRecorder;
import android.view.Surface;

import java.io.IOException;

public interface MediaRecorderProxy {
    void reset() throws IllegalStateException;

    void setAudioSource(int audio_source) throws IllegalStateException;

    void setVideoSize(int width, int height) throws IllegalStateException;

    void setOnInfoListener(MediaRecorder.OnInfoListener listener);

    void setOnErrorListener(MediaRecorder.OnErrorListener listener);

    void setPreviewDisplay(Surface sf);

    /**
     * Takes a CameraProxy, not a Camera, so the camera comes from a PrivacyApi camera factory.
     */
    void setCamera(CameraProxy camera);

    void setOutputFile(String path) throws IllegalStateException;

    void start() throws IllegalStateException;

    void setVideoSource(int video_source);

    void stop();

    void setAudioEncoder(int audio_encoder) throws IllegalStateException;

    void prepare() throws IllegalStateException, IOException;

    void setOutputFormat(int output_format);

    void release();

    void setVideoEncoder(int video_encoder) throws IllegalStateException;

    /**
     * Peak amplitude sampled since the last call. It is valid only after start.
     */
    int getMaxAmplitude() throws IllegalStateException;

    void setAudioEncodingBitRate(int bitRate) throws IllegalStateException;

    /**
     * Limits are in milliseconds here and in bytes for setMaxFileSize, and are set before prepare.
     */
    void setMaxDuration(int max_duration_ms);

    void setVideoEncodingBitRate(int bitRate) throws IllegalStateException;

    void setAudioSamplingRate(int samplingRate) throws IllegalStateException;

    void setMaxFileSize(int max_filesize_bytes) throws IllegalArgumentException;
}
