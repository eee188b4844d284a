/*
 * DataMap built via super(null) that also carries an unchanging integer index.
 */
package unnamed;

public final class IndexedItem extends DataMap {
    private final int index;

    public IndexedItem(int index) {
        super(null);
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
