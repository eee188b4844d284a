package unnamed;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer implements Comparable<TimedInputBuffer> {
    public long timeUs;

    /**
     * End-of-stream buffers sort after the others. Ties are ordered by the buffer's sample time
     * (DecoderInputBuffer.timeUs, which this class's own timeUs field hides), ascending.
     */
    @Override
    public int compareTo(@NonNull TimedInputBuffer another) {
        if (isEndOfStream() != another.isEndOfStream()) {
            return isEndOfStream() ? 1 : -1;
        } else {
            long delta = super.timeUs - ((DecoderInputBuffer) another).timeUs;
            if (delta == 0L) {
                return 0;
            } else {
                return delta > 0L ? 1 : -1;
            }
        }
    }

    public TimedInputBuffer() {
        super(1);
    }
}
