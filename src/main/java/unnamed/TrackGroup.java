package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

/**
 * Immutable array of {@link Format}s.
 */
public final class TrackGroup {

    /**
     * The number of {@link Format}s in the group.
     */
    public final int length;
    private final Format[] formats;

    private int cachedHash;

    public TrackGroup(Format... formats) {
        // Rejects an empty array; the array itself is kept as passed, not copied.
        Preconditions2.checkState(formats.length > 0);
        this.formats = formats;
        this.length = formats.length;
    }

    /**
     * Returns the index of the {@link Format} in the group, or -1 if it is not contained.
     */
    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            // Compares by identity, so an equal but distinct Format yields -1.
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroup.class != obj.getClass()) {
            return false;
        }
        TrackGroup other = (TrackGroup) obj;
        return length == other.length && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a real hash of 0 is simply recomputed on every call.
        if (cachedHash == 0) {
            cachedHash = 527 + Arrays.hashCode(formats);
        }
        return cachedHash;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
