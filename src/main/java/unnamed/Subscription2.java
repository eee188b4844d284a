/*
 * Contract with two operations: cancel, and request with a long count n.
 */
package unnamed;

public interface Subscription2 {

  void cancel();

  void request(long n);
}
