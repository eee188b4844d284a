/*
 * Hands out 1, 11, 21 and so on; synchronized, so concurrent callers never get the same value.
 */
package unnamed;

public class SequenceGenerator {

    private static int sequence = 1;


    public static synchronized int nextSequence() {
        int next = sequence;
        sequence += 10;
        return next;
    }
}
