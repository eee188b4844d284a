/*
 * Copies audio samples from a file into one Muxer track, paced by a second MediaExtractor whose
 * sample time it only reads. The constructor opens its own extractor, selects an audio track and
 * registers its format with the muxer. Each isPaused() call writes samples until the audio catches
 * up with that time. It writes an end-of-stream sample instead once input runs out or prepare()
 * was called, and isPlaying() then returns true.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource;

public class AudioTrackReader implements PlayerBackend {

    private final MediaExtractor syncExtractor;
    private final Muxer encoder;
    private final Muxer.TrackType encoderTrack;
    /**
     * Capacity in bytes (65536) of the direct buffer that every sample is read into.
     */
    private int buffer = 0x10000;
    private MediaFormat trackFormat;
    private final String sourcePath;

    private MediaExtractor extractor;
    private ByteBuffer sampleBuffer;
    private boolean endOfStream;
    private long lastPresentationTimeUs;
    /**
     * Set by prepare(); makes the next isPaused() call end the track instead of copying samples.
     */
    private boolean eosRequested;

    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public AudioTrackReader(MediaExtractor extractor, Muxer muxer, String audioMediaPath, Muxer.TrackType trackType) {
        syncExtractor = extractor;
        encoder = muxer;
        encoderTrack = trackType;
        sourcePath = audioMediaPath;
        sampleBuffer = ByteBuffer.allocateDirect(buffer).order(ByteOrder.nativeOrder());
        this.extractor = new MediaExtractor();
        try {
            this.extractor.setDataSource(sourcePath);
            // Stays 0 when no track's MIME type starts with "audio/", so track 0 is selected in
            // that case.
            int trackIndex = 0;
            for (int i = 0; i < this.extractor.getTrackCount(); i++) {
                MediaFormat format = this.extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    trackIndex = i;
                    break;
                }
            }
            this.extractor.selectTrack(trackIndex);
            MediaFormat format = this.extractor.getTrackFormat(trackIndex);
            trackFormat = format;
        } catch (IOException e) {
            this.extractor.release();
            this.extractor = null;
            throw new IllegalStateException("Cannot read audio source: " + sourcePath, e);
        }
        encoder.addTrack(encoderTrack,trackFormat);
    }


    @Override
    public void setDataSource(DataSource dataSource) {

    }

    @Override
    public void setBufferSize(long i) {

    }

    @Override
    public MediaFormat getFormat() {
        return null;
    }

    @Override
    public void prepare() {
        eosRequested = true;
    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isPlaying() {
        return endOfStream;
    }

    @Override
    public boolean isPaused() {
        if (endOfStream) {
            return false;
        }

        if (eosRequested) {
            ((Buffer) sampleBuffer).clear();
            // The end marker is an empty sample: offset, size and presentation time are all 0.
            bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            encoder.writeSampleData(encoderTrack, sampleBuffer, bufferInfo);
            endOfStream = true;
            return true;

        } else {

            // Copy audio samples until the audio catches up with the sync extractor
            while (extractor.getSampleTime() < syncExtractor.getSampleTime()) {
                ((Buffer) sampleBuffer).clear();
                // The loop runs while the audio time is behind the sync time: with audio at 40000
                // us, sync at 100000 us and samples 23220 us apart, it writes 40000, 63220 and
                // 86440, then stops at 109660.
                int size = extractor.readSampleData(sampleBuffer, 0);
                // A negative size means no audio samples remain; the end marker is written once
                // and true is returned.
                if (size < 0) {
                    ((Buffer) sampleBuffer).clear();
                    bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    encoder.writeSampleData(encoderTrack, sampleBuffer, bufferInfo);
                    endOfStream = true;
                    return true;
                }

                int flags = 0;
                // Bit value 1 is MediaExtractor's sync-sample flag, carried over as the codec
                // key-frame flag.
                if ((1 & extractor.getSampleFlags()) != 0) {
                    flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
                }

                bufferInfo.set(0, size, extractor.getSampleTime(), flags);
                encoder.writeSampleData(encoderTrack, sampleBuffer, bufferInfo);
                lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                extractor.advance();
            }
        }
        return false;
    }


    @Override
    public void release() {
        if (extractor != null) {
            extractor.release();
        }
    }



    @Override
    public void seekTo(long l) {

    }

    @Override
    public long getDuration() {
        // The last written sample time in microseconds, or 0 before any sample is written.
        return lastPresentationTimeUs;
    }
}
