/*
 * Subtitle data built from two parallel arrays: cueTimesUs[i] is the time at which cues[i] takes
 * effect, and getCues yields at most one cue for any time. Lookups binary-search the time array,
 * so it must be in ascending order. The cues array must have at least as many entries as
 * cueTimesUs.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

final class SubtitleCueSet implements SubtitleData {

    private final long[] cueTimesUs;
    private final Cue[] cues;


    /**
     * Creates a {@link SubtitleCueSet}.
     *
     * @param cues       The cues.
     * @param cueTimesUs The cue times.
     */
    public SubtitleCueSet(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = UserAgentUtil.binarySearchCeil(cueTimesUs, timeUs, false, false);
        // An index equal to the array length means no event lies after timeUs, which is reported
        // as -1.
        return index < cueTimesUs.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        int index = UserAgentUtil.binarySearchFloor(cueTimesUs, timeUs, true, false);
        // A null entry in cues means no subtitle at that time, so the caller gets an empty list,
        // just as when no index is found.
        if (index == -1 || cues[index] == null) {
            // No cue index found, or the cue is empty.
            return Collections.emptyList();
        } else {
            return Collections.singletonList(cues[index]);
        }
    }

    @Override
    public long getEventTime(int index) {
        // Indexes outside 0 to getEventTimeCount()-1 fail these checks before they reach the
        // array.
        Preconditions2.checkArgument(index >= 0);
        Preconditions2.checkArgument(index < cueTimesUs.length);
        return cueTimesUs[index];
    }

    @Override
    public int getEventTimeCount() {
        return cueTimesUs.length;
    }

}
