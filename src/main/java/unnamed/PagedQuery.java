/*
 * Abstract base query that carries a page index and a start time.
 */
package unnamed;

public abstract class PagedQuery extends BaseEntity2 {
    public int pageIndex;
    public long startTime;
}
