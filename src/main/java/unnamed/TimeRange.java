/*
 * An abstract holder of public, mutable start and end values; nothing here checks their order.
 */
package unnamed;

public abstract class TimeRange {

    /**
     * 开始时间
     */
    public long start;

    /**
     * 结束时间
     */
    public long end;
}
