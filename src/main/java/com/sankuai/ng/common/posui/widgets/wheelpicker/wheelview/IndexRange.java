/*
 * Holds a run of indexes as a start and a count, from which the inclusive end and the membership
 * test are derived.
 */
package com.sankuai.ng.common.posui.widgets.wheelpicker.wheelview;

public class IndexRange {

    private int start;
    private int count;

    public IndexRange() {
        this(0, 0);
    }

    public IndexRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        // Start 3 with count 2 gives end 4; count 0 gives an end below start, so contains matches
        // nothing.
        return getStart() + getCount() - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int i) {
        return i >= getStart() && i <= getEnd();
    }

}
