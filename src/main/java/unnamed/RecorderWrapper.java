/*
 * Adapts one MediaRecorder, made together with the wrapper, to the PrivacyMediaRecorder interface.
 * Every call is passed straight through, so MediaRecorder's order rules and exceptions apply
 * unchanged. Callers set sources, then the output format, then encoders, sizes and the output
 * file, then call prepare, start and stop. reset returns the recorder to its idle state for reuse,
 * while release frees it for good.
 */
package unnamed;

import android.media.MediaRecorder;
import android.view.Surface;

import com.meituan.android.privacy.interfaces.PrivacyCamera;
import com.meituan.android.privacy.interfaces.PrivacyMediaRecorder;

import java.io.IOException;

public class RecorderWrapper implements PrivacyMediaRecorder {
    /**
     * A single instance for the wrapper's lifetime; after release it must not be used again.
     */
    private final MediaRecorder recorder = new MediaRecorder();

    @Override
    public void prepare() throws IllegalStateException, IOException {
        // Only valid after sources, output format, encoders and output file are set; out-of-order
        // calls throw IllegalStateException from MediaRecorder.
        recorder.prepare();
    }

    @Override
    public void release() {
        recorder.release();
    }

    @Override
    public void reset() {
        recorder.reset();
    }

    @Override
    public int getMaxAmplitude() throws IllegalStateException {
        // Reports the peak audio level sampled since the previous call, so polling it repeatedly
        // gives per-interval peaks.
        return recorder.getMaxAmplitude();
    }

    @Override
    public void start() throws IllegalStateException {
        recorder.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        // MediaRecorder throws a RuntimeException here if stop follows start before any valid data
        // was recorded.
        recorder.stop();
    }

    @Override
    public void setOutputFile(String path) throws IllegalStateException {
        recorder.setOutputFile(path);
    }

    @Override
    public void setMaxFileSize(long max_filesize_bytes) throws IllegalArgumentException {
        // When the limit is reached, recording stops and the info listener set below is notified.
        recorder.setMaxFileSize(max_filesize_bytes);
    }

    @Override
    public void setMaxDuration(int max_duration_ms) throws IllegalArgumentException {
        recorder.setMaxDuration(max_duration_ms);
    }

    @Override
    public void setOnInfoListener(MediaRecorder.OnInfoListener listener) {
        recorder.setOnInfoListener(listener);
    }

    @Override
    public void setOnErrorListener(MediaRecorder.OnErrorListener listener) {
        recorder.setOnErrorListener(listener);
    }

    /* audio */
    @Override
    public void setAudioSource(int audio_source) throws IllegalStateException {
        // Must come before setOutputFormat, or MediaRecorder throws IllegalStateException.
        recorder.setAudioSource(audio_source);
    }

    @Override
    public void setAudioEncoder(int encoder) throws IllegalStateException {
        recorder.setAudioEncoder(encoder);
    }

    @Override
    public void setAudioEncodingBitRate(int bitrate) {
        recorder.setAudioEncodingBitRate(bitrate);
    }


    @Override
    public void setAudioSamplingRate(int sampling_rate) {
        recorder.setAudioSamplingRate(sampling_rate);
    }

    @Override
    public void setAudioChannels(int num_channels) {
        recorder.setAudioChannels(num_channels);
    }

    /* video */
    @Override
    public void setVideoSource(int video_source) throws IllegalStateException {
        recorder.setVideoSource(video_source);
    }

    @Override
    public void setVideoEncoder(int encoder) throws IllegalStateException {
        recorder.setVideoEncoder(encoder);
    }

    @Override
    public void setOutputFormat(int output_format) throws IllegalStateException {
        // Must come after the sources and before the encoder and size setters.
        recorder.setOutputFormat(output_format);
    }

    @Override
    public void setVideoEncodingBitRate(int bits_per_second) {
        recorder.setVideoEncodingBitRate(bits_per_second);
    }

    @Override
    public void setVideoFrameRate(int rate) throws IllegalStateException {
        recorder.setVideoFrameRate(rate);
    }

    @Override
    public void setOrientationHint(int degrees) {
        // Only sets a rotation hint in the output file; accepted values are 0, 90, 180 and 270.
        recorder.setOrientationHint(degrees);
    }

    @Override
    public void setVideoSize(int width, int height) throws IllegalStateException {
        recorder.setVideoSize(width, height);
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        recorder.setPreviewDisplay(surface);
    }

    @Override
    public void setCamera(PrivacyCamera camera) {
        // Unwraps the PrivacyCamera to the platform Camera that MediaRecorder expects.
        recorder.setCamera(camera.getCamera());
    }
}
