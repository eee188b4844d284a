/*
 * Joins SpanSizeLookup and Subscription2 into one type, adding no members of its own.
 */
package unnamed;

public interface GridSpanSubscription<T> extends SpanSizeLookup<T>, Subscription2 {
}
