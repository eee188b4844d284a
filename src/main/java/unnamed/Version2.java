/*
 * Represents a version as a dotted list of integer segments and derives new versions without
 * changing the receiver. appendSegment adds a trailing 0 and addToLastSegment changes only the
 * last segment, each working on a copied array. isCompatibleWith checks whether this version can
 * stand in for another: a longer version must start with all of the other's segments, an
 * equal-length one must match on all but the last and be at least as high there, and a shorter one
 * never is. Equality and hashing compare the whole array, so 1.2 and 1.2.0 differ, and toString
 * joins segments with dots.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public class Version2 implements Serializable {
    private static final long serialVersionUID = 6170434818252267825L;
    /**
     * Every public constructor produces at least one segment, which addToLastSegment relies on.
     */
    private final int[] segments;

    private Version2(int[] segments) {
        this.segments = segments;
    }

    public Version2(int major) {
        this.segments = new int[] {major};
    }

    public int size() {
        return segments.length;
    }

    /**
     * Example: 1.2 becomes 1.2.0, since copyOf pads the new slot with 0.
     */
    public Version2 appendSegment() {
        int segmentLengthWithExtraSegment = segments.length + 1;
        int[] newSegments = Arrays.copyOf(segments, segmentLengthWithExtraSegment);

        return new Version2(newSegments);
    }

    public Version2 addToLastSegment(int toAdd) {
        int[] newSegments = Arrays.copyOf(segments, segments.length);
        // Example: 1.2 with toAdd 3 gives 1.5.
        newSegments[segments.length - 1] += toAdd;

        return new Version2(newSegments);
    }

    public boolean isCompatibleWith(Version2 version2) {
        // Example: 1.2.3 against 1.2 is compatible, while 1.3.0 against 1.2 is not.
        if (this.size() > version2.size()) {
            for (int i = 0; i < version2.size(); i++) {
                if (version2.segments[i] != segments[i]) {
                    return false;
                }
            }
        } else if (this.size() == version2.size()) {
            int s = this.size() - 1;
            for (int i = 0; i < s; i++) {
                if (version2.segments[i] != segments[i]) {
                    return false;
                }
            }

            // Example: 1.2.5 against 1.2.3 passes, and 1.2.1 against 1.2.3 fails.
            if (segments[s] < version2.segments[s]) {
                return false;
            }
        } else {
            // Example: 1.2 against 1.2.3 is never compatible.
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Version2) {
            return Arrays.equals(segments, ((Version2) obj).segments);
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.size() - 1; i++) {
            stringBuilder.append(segments[i]).append(".");
        }
        if (this.size() > 0) {
            stringBuilder.append(segments[this.size() - 1]);
        }
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(segments);
    }

    public Version2(Version2 version) {
        // Copies the array, so the new version shares no state with the source.
        this.segments = Arrays.copyOf(version.segments, version.segments.length);
    }
}
