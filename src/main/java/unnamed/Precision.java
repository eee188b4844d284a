/*
 * Three precision levels that carry int values 0, 1 and 2 in declaration order.
 */
package unnamed;

public enum Precision {
    PRECISION_NORMAL(0),
    PRECISION_HIGH(1),
    PRECISION_LOW(2);

    Precision(int value) {
        this.value = value;
    }

    public int value;
}
