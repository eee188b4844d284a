package com.meituan.metrics.fsp;

import android.util.Pair;

/**
 * Scroll position of a scrollable view at one moment: its x/y offset and, for lists, the first
 * visible item. Two states are equal when all three match.
 */
public class ScrollState {
    public final int scrollX;
    public final int scrollY;
    public int firstVisiblePosition;

    public ScrollState(Pair<Integer, Integer> position) {
        this.scrollX = position == null || position.first == null ? 0 : position.first;
        this.scrollY = position == null || position.second == null ? 0 : position.second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollState)) {
            return false;
        }
        ScrollState other = (ScrollState) o;
        return scrollX == other.scrollX && scrollY == other.scrollY
                && firstVisiblePosition == other.firstVisiblePosition;
    }

    @Override
    public int hashCode() {
        return (scrollX * 31 + scrollY) * 31 + firstVisiblePosition;
    }
}
