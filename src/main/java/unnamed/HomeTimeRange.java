/*
 * Immutable value made of a time type code plus start and end longs. equals and hashCode cover all
 * three fields, so equal ranges match as map keys and in comparisons.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeTimeRange {
    private final int timeType;
    private final long start;
    private final long end;

    public HomeTimeRange(int timeType, long start, long end) {
        this.timeType = timeType;
        this.start = start;
        this.end = end;
    }

    public final long getEnd() {
        return end;
    }

    public final long getStart() {
        return start;
    }

    public final int getTimeType() {
        return timeType;
    }

    /**
     * The class is final, so the instanceof test keeps equality symmetric; all three fields must
     * match exactly.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeTimeRange)) return false;

        HomeTimeRange that = (HomeTimeRange) other;
        if (timeType != that.timeType) return false;
        if (start != that.start) return false;
        if (end != that.end) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. Example: type 1, start 0, end 0 gives 31*(31*1+0)+0
        // = 961, since Long.hashCode(0) is 0.
        int result = timeType;
        result = 31 * result + Long.hashCode(start);
        result = 31 * result + Long.hashCode(end);
        return result;
    }

    @Override
    public @NotNull String toString() {
        return "HomeTimeVO(timeType=" + timeType + ", start=" + start + ", end=" + end + ")";
    }
}
