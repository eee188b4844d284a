/*
 * Pulls encoded output from a MediaCodec and hands it to a VideoMuxer. drainEncoder loops over
 * dequeueOutputBuffer and registers the track when the output format arrives. It writes samples
 * only once the muxer reports it has started, and returns every buffer to the codec. codec is
 * never assigned here and must be set before draining. A subclass decides through
 * canSignalEndOfInput whether end of input is signalled to the codec. Call drainEncoder(false)
 * while feeding input and drainEncoder(true) once at the end; release then stops the codec and
 * tells the muxer the track is done.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class BaseMediaEncoder {

    protected final String tag = getClass().getSimpleName();

    protected MediaCodec codec;
    protected MediaCodec.BufferInfo bufferInfo;
    protected VideoMuxer callback;
    protected volatile boolean endOfStream;

    /**
     * Muxer track slot, -1 until the first INFO_OUTPUT_FORMAT_CHANGED result stores the index
     * returned by addTrack.
     */
    protected int trackIndex = -1;

    public BaseMediaEncoder(VideoMuxer callback) {
        this.callback = callback;
        this.bufferInfo = new MediaCodec.BufferInfo();
    }

    public void drainEncoder(boolean endOfStream) {
        if (endOfStream && canSignalEndOfInput()) {
            codec.signalEndOfInputStream();
        }
        ByteBuffer[] encoderOutputBuffers = codec.getOutputBuffers();
        while (true) {
            // Waits up to 10000 microseconds (10 ms) for output; negative results are status
            // codes, not buffer indices.
            int index = codec.dequeueOutputBuffer(bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // With endOfStream true, a timeout keeps the loop going, so the drain ends only at
                // a buffer carrying BUFFER_FLAG_END_OF_STREAM.
                if (!endOfStream) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The codec replaces its buffer array on this result, and indices into the old
                // array no longer apply.
                encoderOutputBuffers = codec.getOutputBuffers();
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = codec.getOutputFormat();
                Log.d(tag, "encoder output format changed: " + newFormat);
                trackIndex = callback.addTrack(newFormat);
            } else if (index < 0) {
                Log.w(tag, "unexpected result from encoder.dequeueOutputBuffer: " + index);
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[index];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + index + " was null");
                } else {
                    // Before the muxer starts, data is dropped by zeroing size, but the buffer is
                    // still released below so the codec can reuse it.
                    if (!callback.isStarted()) {
                        bufferInfo.size = 0;
                    }
                    // Codec config data is not written as a sample.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        bufferInfo.size = 0;
                    }
                    // position and limit narrow the buffer to the valid bytes; for example, offset
                    // 0 and size 4096 give the range [0, 4096).
                    if (bufferInfo.size != 0) {
                        ((Buffer) encodedData).position(bufferInfo.offset);
                        ((Buffer) encodedData).limit(bufferInfo.offset + bufferInfo.size);
                        callback.writeSampleData(trackIndex, encodedData, bufferInfo);
                        // After every written sample, the codec is asked for a sync frame.
                        Bundle params = new Bundle();
                        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                        codec.setParameters(params);
                    }
                    // Released without rendering; every real index is released whether or not it
                    // was written.
                    codec.releaseOutputBuffer(index, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (!endOfStream) {
                            Log.w(tag, "reached end of stream unexpectedly");
                        }
                        break;
                    }
                }
            }
        }
    }

    protected abstract boolean canSignalEndOfInput();

    /**
     * codec is set to null, so a second call skips stop and release, but onTrackFinished runs on
     * every call.
     */
    public void release() {
        if (null != codec) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (null != callback) {
            callback.onTrackFinished();
        }
    }
}
