/*
 * Reads metadata samples from the renderer's stream, decodes each with a decoder made for the
 * stream's format, and hands the result to a MetadataOutput once playback reaches the sample's
 * presentation time. Decoded entries wait in a five-slot ring buffer that render fills and drains
 * and that onPositionReset and onDisabled empty. Delivery goes through a Handler on the given
 * looper, with handleMessage as its callback, or runs directly on the calling thread when no
 * looper was given. render parses with the decoder that onStreamChanged sets, so onStreamChanged
 * must run first.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.BaseRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Arrays;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    public interface MetadataOutput {

        void onMetadata(Metadata metadata);
    }

    private static final int MSG_INVOKE_RENDERER = 0;
    // We store up to 5 pending metadata entries, and their corresponding presentation timestamps.
    private static final int MAX_PENDING_METADATA_COUNT = 5;

    private final MetadataOutput output;
    private final Handler outputHandler;
    private final MetadataDecoderFactory decoderFactory;
    private final FormatHolder formatHolder;
    private final DecoderInputBuffer buffer;
    /**
     * These fields form a ring buffer. pendingMetadataIndex is the slot of the oldest entry, and
     * pendingMetadataCount is the number of filled slots, at most MAX_PENDING_METADATA_COUNT.
     * presentationTimesUs uses the same slot numbers.
     */
    private final Metadata[] pendingMetadata;
    private final long[] presentationTimesUs;

    private int pendingMetadataIndex;
    private int pendingMetadataCount;

    private MetadataDecoder decoder;
    private boolean inputStreamEnded;

    
    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
    }

    public MetadataRenderer(
            MetadataOutput output, Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        // track type: metadata
        super(4);
        this.output = Preconditions2.requireNonNull(output);
        // A null looper leaves outputHandler null, so invokeRenderer calls the output
        // synchronously on the rendering thread.
        this.outputHandler =
                outputLooper == null ? null : new Handler(outputLooper, /* callback= */ this);
        this.decoderFactory = Preconditions2.requireNonNull(decoderFactory);
        formatHolder = new FormatHolder();
        buffer = new DecoderInputBuffer();
        pendingMetadata = new Metadata[MAX_PENDING_METADATA_COUNT];
        presentationTimesUs = new long[MAX_PENDING_METADATA_COUNT];
    }

    @Override
    public int supportsFormat(Format format) {
        // 4: format handled, 0: unsupported type
        return decoderFactory.supportsFormat(format) ? 4 : 0;
    }

    @Override
    protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
        // Only the first format of the new stream decides which decoder is created.
        decoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        // After a seek the queued entries belong to the old position, so they are dropped and
        // reading resumes even if end of stream had been reached.
        clearPendingMetadata();
        inputStreamEnded = false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Reads at most one buffer per call, and only while a slot is free. A full queue stops
        // reading until the oldest entry is delivered.
        if (!inputStreamEnded && pendingMetadataCount < MAX_PENDING_METADATA_COUNT) {
            buffer.clear();
            int result = readSource(formatHolder, buffer, false);
            // -4: a buffer was read
            if (result == -4) {
                if (buffer.isEndOfStream()) {
                    inputStreamEnded = true;
                } else if (!buffer.isDecodeOnly()) {
                    buffer.subsampleOffsetUs = formatHolder.format.w;
                    // flip switches the buffer from writing to reading so parseMetadata sees the
                    // bytes just read.
                    buffer.flip();
                    // Picks the tail slot. With index 3 and count 4, the new entry goes to (3 + 4)
                    // % 5 = 2.
                    int index = (pendingMetadataIndex + pendingMetadataCount) % MAX_PENDING_METADATA_COUNT;
                    pendingMetadata[index] = decoder.parseMetadata(buffer);
                    presentationTimesUs[index] = buffer.timeUs;
                    pendingMetadataCount++;
                }
            }
        }

        // Delivers at most one entry per call, and only when the oldest entry's time is at or
        // before positionUs. Later entries wait for following calls.
        if (pendingMetadataCount > 0 && presentationTimesUs[pendingMetadataIndex] <= positionUs) {
            Metadata metadataToOutput = pendingMetadata[pendingMetadataIndex];
            invokeRenderer(metadataToOutput);
            // Clearing the slot releases the Metadata reference. The head then advances and wraps
            // from 4 back to 0.
            pendingMetadata[pendingMetadataIndex] = null;
            pendingMetadataIndex = (pendingMetadataIndex + 1) % MAX_PENDING_METADATA_COUNT;
            pendingMetadataCount--;
        }
    }

    @Override
    public boolean isEnded() {
        return inputStreamEnded;
    }

    @Override
    public boolean isReady() {
        // Always true, so this renderer never holds back playback readiness.
        return true;
    }

    @Override
    protected void onDisabled() {
        clearPendingMetadata();
        // The decoder is dropped here and is created again by the next onStreamChanged.
        decoder = null;
    }

    private void clearPendingMetadata() {
        Arrays.fill(pendingMetadata, null);
        pendingMetadataIndex = 0;
        pendingMetadataCount = 0;
    }

    private void invokeRenderer(Metadata metadata) {
        if (outputHandler != null) {
            // Posts the entry to the looper's thread, where handleMessage calls the output.
            outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
        } else {
            renderMetadata(metadata);
        }
    }

    private void renderMetadata(Metadata metadata) {
        output.onMetadata(metadata);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVOKE_RENDERER:
                renderMetadata((Metadata) msg.obj);
                return true;
            default:
                // The handler is private and only MSG_INVOKE_RENDERER is posted to it, so any
                // other code means an unexpected state.
                throw new IllegalStateException();
        }
    }
}
