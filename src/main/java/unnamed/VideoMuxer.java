/*
 * Wraps a MediaMuxer writing an MPEG-4 file and coordinates several track producers on it under
 * one lock. Each addTrack registers a track, and the muxer starts once the number added reaches
 * trackCount (default 1). onTrackFinished stops and releases the muxer after every added track has
 * reported finishing, and returns true only to that last caller. setTrackCount therefore has to be
 * called before the tracks are added.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoMuxer {

    private MediaMuxer muxer;
    private int trackCount = 1;
    private volatile boolean started;
    private volatile int writtenTrackCount;
    private volatile int stoppedTrackCount;

    public VideoMuxer(String path, int orientationHint) {
        try {
            // Failing to open the output path surfaces as an unchecked RuntimeException wrapping
            // the IOException.
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        muxer.setOrientationHint(orientationHint);
    }

    public int addTrack(MediaFormat format) {
        if (started) {
            throw new IllegalStateException();
        }

        synchronized (muxer) {
            int index = muxer.addTrack(format);
            writtenTrackCount++;

            // Example: with trackCount 2, the first addTrack only registers its track and the
            // second starts the muxer; any later addTrack throws IllegalStateException.
            if (writtenTrackCount == trackCount) {
                muxer.start();
                started = true;
            }

            return index;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean onTrackFinished() {
        synchronized (muxer) {
            stoppedTrackCount++;

            if (stoppedTrackCount == writtenTrackCount) {
                muxer.stop();
                muxer.release();

                return true;
            } else {
                return false;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeSampleData(int trackIndex, ByteBuffer byteBuf,
                                MediaCodec.BufferInfo bufferInfo) {
        synchronized (muxer) {
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setLocation(float latitude, float longitude) {
        muxer.setLocation(latitude, longitude);
    }

}
