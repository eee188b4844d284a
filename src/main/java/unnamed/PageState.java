/*
 * Holds a page size fixed at construction and a mutable loaded flag that is false until set.
 */
package unnamed;

public class PageState {
    private boolean loaded;
    private int pageSize;

    public PageState(int size) {
        this.pageSize = size;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }
}
