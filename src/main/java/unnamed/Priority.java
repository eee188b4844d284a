/*
 * Priority levels mapped to ints, where a higher priority has a smaller value: -2, 0 and 10.
 */
package unnamed;

public enum Priority {
    PRIORITY_LOW(10),
    PRIORITY_DEFAULT(0),
    PRIORITY_HIGH(-2);
    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
