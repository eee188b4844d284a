package unnamed;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer implements Comparable<TimedInputBuffer> {
    public long timeUs;

    /**
     * Buffers whose j() is true sort after those where it is false. Ties are ordered by d,
     * ascending.
     */
    @Override
    public int compareTo(@NonNull TimedInputBuffer another) {
        if (j() != another.j()) {
            return j() ? 1 : -1;
        } else {
            long delta = this.d - another.d;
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
