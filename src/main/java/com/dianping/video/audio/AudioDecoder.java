/*
 * Decodes one audio track of a media file with MediaExtractor and MediaCodec into raw PCM bytes in
 * an output file, optionally bounded by a time range in microseconds. Callers set options through
 * the chained setters and then call decode. decode opens the source, picks a track, reads its
 * format and configures a decoder, then hands everything to decodeToFile. decodeToFile runs the
 * feed-and-drain loop and converts each chunk to the requested sample width and channel count
 * before writing it. Afterwards it resamples the finished file when the decoded rate differs from
 * the requested one. Progress and errors go to the optional DecodeListener.
 */
package com.dianping.video.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dianping.video.util.AudioSampleUtils;
import com.dianping.video.util.AudioUtils;
import com.dianping.video.util.ErrorReporter;
import com.dianping.video.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.dianping.util.exception.StackTraces;
import com.dianping.video.audio.manager.AudioDecodeConfig;

public class AudioDecoder {
    /**
     * Bits per output sample. bitWidth / 8 is the byte width passed to the conversions and the
     * resampler, so the default 16 means 2 bytes.
     */
    private int bitWidth = 16;
    /**
     * Requested output rate in Hz. If it is still zero or negative when decoding ends, it takes
     * the decoded rate, so no resampling happens.
     */
    private int sampleRate;
    /**
     * Requested output channel count. Zero or negative is replaced by the decoded count at the
     * first written chunk, so the channel layout is left unchanged.
     */
    private int channelCount;
    private long startTime;
    /**
     * With searchAudioTrack off, an endTime left at 0 stays the end bound, so decoding stops at
     * the first sample whose time is after 0.
     */
    private long endTime;
    private DecodeListener listener;
    /**
     * When true, decode takes the first track whose mime starts with audio/ and always uses the
     * track duration as the end bound.
     */
    private boolean searchAudioTrack;

    private String sourcePath;
    private String outputPath;

    /**
     * Receives progress from 0 to 1, and error text that is either a printed stack trace or a
     * message. Both are called synchronously from decode.
     */
    public interface DecodeListener {
        void onProgress(float progress);

        void onError(String error);
    }

    public AudioDecoder(String sourcePath, String outputPath) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    public AudioDecoder setSearchAudioTrack(boolean searchAudioTrack){
        this.searchAudioTrack = searchAudioTrack;
        return this;
    }

    public AudioDecoder setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AudioDecoder setChannelCount(int channelCount) {
        this.channelCount = channelCount;
        return this;
    }

    public AudioDecoder setBitWidth(int bitWidth) {
        this.bitWidth = bitWidth;
        return this;
    }

    public AudioDecoder setRange(long startTimeMicrosecond, long endTimeMicrosecond) {
        this.startTime = startTimeMicrosecond;
        this.endTime = endTimeMicrosecond;
        return this;
    }

    public AudioDecoder setListener(DecodeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns false only for failures before decoding starts: source, track format, non-audio mime
     * or codec setup. Once decodeToFile runs, it returns true even if the loop reported errors.
     */
    public boolean decode() {
        long totalTime = endTime;

        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        if (listener != null) {
            listener.onProgress(0);
        }
        try {
            extractor.setDataSource(sourcePath);
        } catch (Exception e) {
            e.printStackTrace();
            if(listener != null){
                listener.onError(StackTraces.toStackTraceString(e));
            }
            return false;
        }
        // when searching is enabled, pick the first audio track; otherwise use track 0
        int audioTrackIndex = 0;
        if(searchAudioTrack){
            // If no track has an audio mime, index 0 stays selected, and the mime check below
            // rejects it when it is not audio.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : "";
                if (!AudioSampleUtils.isEmpty(mime) && mime.startsWith("audio/")) {
                    audioTrackIndex = i;
                    break;
                }
            }
        }

        int sampleRate;
        int channels;
        long duration;
        String mime;
        MediaFormat format;
        try {
            format = extractor.getTrackFormat(audioTrackIndex);
            // Missing keys fall back to 44100 Hz, one channel, duration 0 and an empty mime. An
            // empty mime then fails the audio check.
            sampleRate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ?
                    format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
            channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ?
                    format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
            duration = format.containsKey(MediaFormat.KEY_DURATION) ?
                    format.getLong(MediaFormat.KEY_DURATION) : 0;
            mime = format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : "";
        } catch (Exception e) {
            e.printStackTrace();
			ErrorReporter.getInstance().report(e);
            if(listener != null){
                listener.onError(StackTraces.toStackTraceString(e));
            }
            return false;
        }

        // Example: endTime 90,000,000 on a 60,000,000 microsecond track gives totalTime
        // 60,000,000, which becomes decodeToFile's end bound.
        if (this.searchAudioTrack || endTime > duration) {
            totalTime = duration;
        }

        Log.d("AudioDecodeFactory","Track info: mime:" + mime + " 采样率sampleRate:" + sampleRate + " channels:" + channels + " duration:" + duration);
        // Check whether the mime of the selected track is audio
        if (AudioSampleUtils.isEmpty(mime) || !mime.startsWith("audio/")) {
            if(listener != null){
                listener.onError("!mime.startsWith(\"audio/\"),mime = " + mime);
            }
            extractor.release();
            return false;
        }
        // The format object is edited as well, so the format given to configure matches the
        // decoder type created.
        if (mime.equals("audio/ffmpeg")) {
            mime = "audio/mpeg";
            format.setString(MediaFormat.KEY_MIME, "audio/mpeg");
        }
        try {
            decoder = MediaCodec.createDecoderByType(mime);
            decoder.configure(format, null, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
            if(listener != null){
                listener.onError(StackTraces.toStackTraceString(e));
            }
            if (decoder != null) {
                decoder.release();
            }
            extractor.release();
            return false;
        }

        // decodeToFile stops and releases both decoder and extractor, so they must not be used
        // after this call.
        decodeToFile(extractor, decoder, outputPath, sampleRate, channels, startTime, totalTime, audioTrackIndex);

        return true;
    }

    /**
     * Streams the PCM file through Resampler into a sibling file named outputPath plus new, then
     * moves that file over the original. An IOException before the move leaves the original file
     * in place.
     */
    private void resampleFile(int sampleRate, String outputPath){
        String outputNew = outputPath + "new";
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(new File(outputPath));
            fos = new FileOutputStream(new File(outputNew));
            // The source rate is the decoded rate and the target is the requested rate. Input and
            // output both use bitWidth / 8 bytes per sample.
            new Resampler(fis, fos, sampleRate, this.sampleRate, bitWidth / 8, bitWidth / 8, 1, Integer.MAX_VALUE, 0.0, 0, true);
            // The streams are closed before the move so the new file is complete. closeQuietly in
            // finally covers the paths where an exception skips these closes.
            fis.close();
            fos.close();
            FileUtils.moveFile(outputNew, outputPath);
        } catch (IOException e) {
            e.printStackTrace();
			ErrorReporter.getInstance().report(e);
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Swallows close failures so that cleanup in finally never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Each pass feeds at most one compressed sample and drains at most one output buffer, waiting
     * up to 100 microseconds for each. The loop ends once the extractor runs out, an end-of-stream
     * output arrives, the end bound is passed, or an IllegalStateException is thrown. sampleRate
     * and channelCount start as the track values and follow output format changes.
     */
    private void decodeToFile(MediaExtractor soundExtractor, MediaCodec decoder, String outputPath,
                             int sampleRate, int channelCount, long startTime, long endTime, int selectedTrack) {
        long lastCheckTime = System.currentTimeMillis();
        MediaFormat outputFormat = null;
        try {
            outputFormat = decoder.getOutputFormat();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bytes per decoded sample, taken from the bit-width key, or 0 when that key is absent.
        // For example, 16 gives 2. A value of 0 makes convertChannels return the data unchanged.
        int sourceByteNumber = outputFormat == null ? 0 : (outputFormat.containsKey("bit-width") ? outputFormat.getInteger("bit-width") : 0) / 8;
        decoder.start();

        // These arrays are indexed by the ids the dequeue calls return. The output array is
        // refreshed on INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        ByteBuffer[] decoderOutputBuffers = decoder.getOutputBuffers();

        soundExtractor.selectTrack(selectedTrack);

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        // A null stream is tolerated: decoding still runs, but nothing is written.
        BufferedOutputStream bos = FileUtils.createOutputStream(outputPath);

        boolean isEndOfSound = false;
        boolean isEndOfDecoding = false;

        // Holds the time of the last sample fed to the decoder, not the time of the output buffer.
        // The range checks below compare against this value.
        long presentationTimeUs = 0;

        // Decode the audio samples and write them to the output file.
        while (!isEndOfSound && !isEndOfDecoding) {
            long currentTime = System.currentTimeMillis();
            if((currentTime - lastCheckTime) > 1000){
                lastCheckTime = currentTime;
            }
            try {
                int inputBufferId = decoder.dequeueInputBuffer(100L);
                if (inputBufferId >= 0) {
                    ByteBuffer inputBuffer = decoderInputBuffers[inputBufferId];

                    int sampleSize = soundExtractor.readSampleData(inputBuffer, 0);
                    // A negative size means no samples remain. An empty buffer is then queued with
                    // the end-of-stream flag and the previous sample time.
                    if (sampleSize < 0) {
                        sampleSize = 0;
                        isEndOfSound = true;
                    } else {
                        presentationTimeUs = soundExtractor.getSampleTime();
                    }

                    int flags = isEndOfSound ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;

                    decoder.queueInputBuffer(inputBufferId, 0, sampleSize, presentationTimeUs, flags);

                    if (!isEndOfSound) {
                        soundExtractor.advance();
                    }
                }

                int outputBufferId = decoder.dequeueOutputBuffer(info, 100L);
                if (outputBufferId >= 0) {
                    ByteBuffer outputBuffer = decoderOutputBuffers[outputBufferId];
                    // The bytes are copied out first so the buffer can return to the codec before
                    // conversion and writing.
                    byte[] data = new byte[info.size];
                    outputBuffer.get(data);
                    ((Buffer) outputBuffer).clear();
                    decoder.releaseOutputBuffer(outputBufferId, false);

                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        isEndOfDecoding = true;
                    }
                    if (data.length > 0 && bos != null) {
                        // samples before the start of the range are dropped without a progress update
                        if (presentationTimeUs < startTime) {
                            lastCheckTime = (currentTime - lastCheckTime) > 1000 ? currentTime : lastCheckTime;
                            // continue also skips the end-bound check and the progress update for
                            // this chunk.
                            continue;
                        }
                        // First the sample width is converted; for example, 1-byte codec output is
                        // widened to 2 bytes when bitWidth is 16.
                        byte[] newData = convertChannels(sourceByteNumber, bitWidth / 8, data);
                        if (this.channelCount <= 0) {
                            this.channelCount = channelCount;
                        }
                        // Then the chunk is mixed from the decoded channel count to the requested
                        // one; for example, 16-bit stereo to mono halves its length.
                        newData = convertChannelsWithSampleSize(channelCount, this.channelCount, bitWidth / 8, newData);
                        try {
                            bos.write(newData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The chunk that crosses the end bound has already been written, so the output
                    // can run slightly past endTime.
                    if (presentationTimeUs > endTime) {
                        break;
                    }
                    if (listener != null) {
                        // Example: with startTime 0, endTime 10,000,000 and sample time 2,500,000,
                        // the reported progress is 0.25. Values are clamped to 0..1.
                        listener.onProgress(limit((presentationTimeUs - startTime) * 1.0f / (endTime - startTime), 0, 1f));
                    }
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    decoderOutputBuffers = decoder.getOutputBuffers();
                    Log.d("AudioDecodeFactory","MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED[AudioDecoder]output buffers have changed.");
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Follows the decoder's actual rate, channels and sample width. The final rate
                    // decides whether resampling runs.
                    MediaFormat newOutputFormat = decoder.getOutputFormat();
                    if (newOutputFormat.containsKey("sample-rate")) {
                        sampleRate = newOutputFormat.getInteger("sample-rate");
                    }
                    if (newOutputFormat.containsKey("channel-count")) {
                        channelCount = newOutputFormat.getInteger("channel-count");
                    }
                    sourceByteNumber = (newOutputFormat.containsKey("bit-width") ? newOutputFormat.getInteger("bit-width") : 0) / 8;
                    Log.d("AudioDecodeFactory","MediaCodec.INFO_OUTPUT_FORMAT_CHANGED [AudioDecoder]output format has changed to " + decoder.getOutputFormat());
                    Log.d("AudioDecodeFactory","sampleRate:"+sampleRate+"    channelCount:"+channelCount+"   byteNumber:"+sourceByteNumber);
                } else {
                    Log.d("AudioDecodeFactory","error [AudioDecoder] dequeueOutputBuffer returned " +  outputBufferId);
                }
            } catch (Exception e) {
                e.printStackTrace();
				ErrorReporter.getInstance().report(e);
                if(listener != null){
                    listener.onError(StackTraces.toStackTraceString(e));
                }
                // Other exceptions are reported and the loop carries on with the next pass.
                if (e instanceof IllegalStateException) {
                    break;
                }
            }
        }

        if (bos != null) {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The requested rate is filled in before the comparison, so an unset rate never triggers
        // resampling.
        if(this.sampleRate <= 0){
            this.sampleRate = sampleRate;
        }
        // Resampling runs after the stream is closed because it reads the finished file.
        if (sampleRate != this.sampleRate) {
            resampleFile(sampleRate, outputPath);
        }

        if (decoder != null) {
            decoder.stop();
            decoder.release();
        }

        if (soundExtractor != null) {
            soundExtractor.release();
        }
        // Progress 1 is sent on every path out of the loop, including after errors.
        if (listener != null) {
            listener.onProgress(1.0f);
        }
    }

    private float limit(float value, float min, float max){
        if(value < min){
            return min;
        }
        if(value > max){
            return max;
        }
        return value;
    }

    /**
     * 8 位和 16 位采样之间的转换，参数为每个采样的字节数
     */
    private byte[] convertChannels(int sourceChannels, int targetChannels, byte[] srcData) {
        // Only 1 to 2 and 2 to 1 bytes per sample are converted. Any other pair, such as 0 to 2,
        // returns the input array itself.
        if (sourceChannels == targetChannels) {
            return srcData;
        }

        int srcDataLen = srcData.length;
        byte[] dstData = srcData;
        switch (sourceChannels) {
            case 1:
                if (targetChannels == 2) {
                    dstData = new byte[srcDataLen * 2];
                    byte[] byteArray = null;
                    for (int i = 0; i < srcDataLen; i++) {
                        if (AudioDecodeConfig.useAudioUtils) {
                            byteArray = new byte[2];
                            // An 8-bit value is scaled by 256 into a 16-bit sample; for example,
                            // byte 3 becomes 768, written as two bytes in
                            // AudioConstants.byteOrder.
                            AudioUtils.getBytes((short) (srcData[i] * 256), AudioConstants.byteOrder, byteArray);
                        } else {
                            byteArray = AudioSampleUtils.toBytes((short) (srcData[i] * 256), AudioConstants.byteOrder);
                        }
                        dstData[2 * i] = byteArray[0];
                        dstData[2 * i + 1] = byteArray[1];
                    }
                }
                break;
            case 2:
                if (targetChannels == 1) {
                    dstData = new byte[srcDataLen / 2];
                    for (int i = 0; i < dstData.length; i++) {
                        if (AudioDecodeConfig.useAudioUtils) {
                            // The reverse step divides by 256 and keeps the high part, so 768
                            // becomes 3 again.
                            dstData[i] = (byte) (AudioUtils.getShort(srcData[2 * i], srcData[2 * i + 1], AudioConstants.byteOrder) / 256);
                        } else {
                            dstData[i] = (byte) (AudioSampleUtils.toShort(srcData[2 * i], srcData[2 * i + 1], AudioConstants.byteOrder) / 256);
                        }
                    }
                }
                break;
        }
        return dstData;
    }

    /**
     * 通过采样值进行单声道和立体声的转换，1 转 2 时为采样的数值，2 转 1 时为两个采样数值的均值
     */
    private static byte[] convertChannelsWithSampleSize(int srcChannels, int dstChannels, int sampleSize, byte[] srcData) {
        if (srcChannels == dstChannels) {
            return srcData;
        }

        // Wider samples keep the decoded channel count in the output.
        if ((sampleSize != 0b1 /* 8 bits */) && (sampleSize != 0b10 /* 16 bits */)) return srcData;

        int srcDataLen = srcData.length;
        byte[] dstData = srcData;
        switch (srcChannels) {
            case 1:
                if (dstChannels == 2) {
                    dstData = new byte[srcDataLen * 2];

                    switch (sampleSize) {
                        case 0b1:
                            for (int i = 0; i < srcDataLen; i++) {
                                // Mono 8-bit: each byte is written twice, once per channel.
                                dstData[2 * i] = srcData[i];
                                dstData[2 * i + 1] = srcData[i];
                            }
                            break;

                        case 0b10:
                            // Mono 16-bit: i steps over 2-byte samples, and each pair is written
                            // twice, so the bytes at i land at 2i through 2i+3.
                            for (int i = 0; i < srcDataLen; i += 2) {
                                byte byte0 = srcData[i];
                                byte byte1 = srcData[i + 1];
                                dstData[2 * i] = byte0;
                                dstData[2 * i + 1] = byte1;

                                dstData[2 * i + 2] = byte0;
                                dstData[2 * i + 3] = byte1;
                            }
                            break;

                        default:
                            break;
                    }
                }
                break;
            case 2:
                if (dstChannels == 1) {
                    dstData = new byte[srcDataLen / 2];

                    switch (sampleSize) {
                        case 0b1:
                            for (int i = 0; i < dstData.length; i++) {
                                // Stereo 8-bit: the two channel bytes are summed as signed values
                                // and halved; for example, 10 and 20 give 15.
                                byte byteValue = (byte) (((short) srcData[i * 2] + (short) srcData[i * 2 + 1]) >> 1 /* 除 2 */);
                                dstData[i] = byteValue;
                            }
                            break;

                        case 0b10:
                            byte[] byteArray = null;
                            // Stereo 16-bit: i steps by 2 over the halved array. The 4-byte frame
                            // starting at 2i is averaged into one 2-byte sample at i.
                            for (int i = 0; i < dstData.length; i += 2) {
                                if (AudioDecodeConfig.useAudioUtils) {
                                    byteArray = new byte[2];
                                    AudioUtils.averageShortByteArray(srcData[i * 2], srcData[i * 2 + 1], srcData[i * 2 + 2], srcData[i * 2 + 3], AudioConstants.byteOrder, byteArray);
                                } else {
                                    byteArray = AudioSampleUtils.averageShortBytes(srcData[i * 2], srcData[i * 2 + 1], srcData[i * 2 + 2], srcData[i * 2 + 3], AudioConstants.byteOrder);
                                }
                                dstData[i] = byteArray[0];
                                dstData[i + 1] = byteArray[1];
                            }
                            break;

                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return dstData;
    }

}
