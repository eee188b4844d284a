/*
 * Two priority levels, NORMAL and HIGH, holding the values 0 and 1.
 */
package unnamed;

public enum Priority2 {
    NORMAL(0),
    HIGH(1);

    private int value;

    Priority2(int value) {
        this.value = value;
    }
}
