/*
 * Tests whether an int equals 3 or 4.
 */
package unnamed;

public final class TypeChecks2 {
    public static final boolean isType3(int i) {
        return i == 3;
    }

    public static final boolean isType4(int i) {
        return i == 4;
    }
}
