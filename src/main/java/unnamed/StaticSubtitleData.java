/*
 * Subtitle with one fixed cue list shown from time 0 on: a single event at time 0, no cues before
 * it and the same list after it.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

final class StaticSubtitleData implements SubtitleData {

    private final List<Cue> cues;

    public StaticSubtitleData(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Example: timeUs -5 gives index 0, the event still ahead, while 0 or later gives -1
        // because none is left.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.<Cue>emptyList();
    }


    @Override
    public long getEventTime(int i) {
        Preconditions2.checkArgument(i == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
