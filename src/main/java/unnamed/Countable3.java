/*
 * Contract for any type that reports a single integer count.
 */
package unnamed;

public interface Countable3 {
    int getCount();
}
