/*
 * Three modes, each tied to a fixed integer code from 1 to 3 that getValue returns.
 */
package unnamed;

public enum Mode {
    /**
     * checkout : 1
     */
    CHECK_OUT(1),
    /**
     * kitchen : 2
     */
    KITCHEN(2),
    /**
     * tag : 3
     */
    TAG(3);
    private int value;

    Mode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
