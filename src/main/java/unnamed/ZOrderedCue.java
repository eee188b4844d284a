/*
 * Extends Cue with an integer zIndex and gives it a natural order that puts higher zIndex values
 * first.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;

/**
 * A cue that is ordered by its z-index.
 */
/* package */ final class ZOrderedCue extends Cue implements Comparable<ZOrderedCue> {

    /**
     * Ordering key used by {@link #compareTo}.
     */
    public final int zIndex;

    public ZOrderedCue(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor,
                       float position, int positionAnchor, float size, boolean windowColorSet, int windowColor, int zIndex) {
        super(text, alignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet, windowColor);
        this.zIndex = zIndex;
    }

    @Override
    public int compareTo(@NonNull ZOrderedCue other) {
        // A cue with zIndex 5 compared against one with 2 returns -1, so the higher zIndex comes
        // first in an ascending sort.
        if (other.zIndex < zIndex) {
            return -1;
        } else if (other.zIndex > zIndex) {
            return 1;
        } else {
            return 0;
        }
    }
}
