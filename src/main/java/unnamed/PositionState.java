/*
 * Reusable Task record of an index, offset and pinned flag, created via obtain and cleared by
 * reset to 0, 0 and false. The Task getters expose them as getSize, getId and isReady, and setNext
 * copies those three values from another Task.
 */
package unnamed;

/**
 * 用于记录position
 */
public class PositionState implements Task {
    private int index;
    private int offset;
    private boolean pinned;

    private PositionState() {
        clear();
    }

    private void clear() {
        index = 0;
        offset = 0;
        pinned = false;
    }

    @Override
    public void setNext(Task next) {
        // A null next leaves the current values unchanged.
        if (next == null) {
            return;
        }
        setIndex(next.getSize());
        setOffset(next.getId());
        setPinned(next.isReady());
    }


    public static PositionState obtain() {
        return new PositionState();
    }

    @Override
    public boolean isReady() {
        return pinned;
    }

    @Override
    public int getId() {
        return offset;
    }

    @Override
    public int getSize() {
        return index;
    }

    @Override
    public void reset() {
        clear();
    }

    /**
     * Setters return this so calls can be chained.
     */
    public PositionState setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public PositionState setIndex(int index) {
        this.index = index;
        return this;
    }

    public PositionState setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }
}
