/*
 * Abstract Named base that stores an int index given at construction.
 */
package unnamed;

public abstract class IndexedBase implements Named {
    private int index;

    public IndexedBase(final int index) {
        this.index = index;
    }
}
