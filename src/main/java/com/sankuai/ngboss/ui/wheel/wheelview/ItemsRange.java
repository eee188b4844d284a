package com.sankuai.ngboss.ui.wheel.wheelview;

/**
 * 可见items的range
 */
public class ItemsRange {
    private int first;
    private int count;

    /**
     * An empty range has getLast() of -1 and contains no position, so recycleItems removes every
     * child.
     */
    public ItemsRange() {
        this(0, 0);
    }

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return this.first;
    }

    public int getLast() {
        return this.getFirst() + this.getCount() - 1;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Does range contain position
     *
     * @param position the position to check
     * @return true if range contains position and false otherwise
     */
    public boolean contains(int position) {
        return position >= this.getFirst() && position <= this.getLast();
    }
}
