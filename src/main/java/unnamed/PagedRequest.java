/*
 * An IndexedSelection that also carries a page size and an argument, 0 and null by default, and
 * always reports index 0.
 */
package unnamed;

public final class PagedRequest extends IndexedSelection {
    private final int pageSize;
    private final Object pageArg;

    public PagedRequest(TrackGroup trackGroup, int trackIndex) {
        this(trackGroup, trackIndex, 0, null);
    }

    public PagedRequest(TrackGroup trackGroup, int trackIndex, int pageSize, Object pageArg) {
        super(trackGroup, trackIndex);
        this.pageSize = pageSize;
        this.pageArg = pageArg;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
