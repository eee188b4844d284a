/*
 * Wraps one int fixed at construction; no setter can change it.
 */
package unnamed;

public class ValueHolder2 {

    public ValueHolder2(int value) {
        this.value = value;
    }
    private int value;

    public int getValue() {
        return value;
    }

}
