/*
 * Keeps a running float sum and count, halving both once the count reaches Integer.MAX_VALUE so
 * the count cannot overflow.
 */
package unnamed;

public class Accumulator {
    private float sum;
    private int count;

    public void add(float value) {
        sum += value;
        count += 1;
        if (count == Integer.MAX_VALUE) {
            sum /= 2;
            count /= 2;
        }
    }
}
