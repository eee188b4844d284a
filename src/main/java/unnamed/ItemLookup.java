/*
 * Declares a lookup of a TimestampedLabel by long hit mask, plus a current id getter.
 */
package unnamed;

public interface ItemLookup {
    public TimestampedLabel find(long hitMask);

    public long getCurrentId();
}
