/*
 * Reads, writes and resets int values by position.
 */
package unnamed;

public interface ValueCallback3 {
    int getValue(int position);

    void setValue(int position, int value);

    void reset();
}
