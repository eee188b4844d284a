/*
 * Immutable named int value. The two-argument constructor marks it non-explicit with a second
 * value of 0; the three-argument one marks it explicit and stores the given second value.
 */
package unnamed;

final class NamedIntValue extends ValueHolder4 {
    private final boolean isExplicit;
    private final String name;
    private final int value3;

    NamedIntValue(int value, String name) {
        super(value);
        this.name = name;
        this.isExplicit = false;
        this.value3 = 0;
    }

    NamedIntValue(int value, String name, int value3) {
        super(value);
        this.isExplicit = true;
        this.value3 = value3;
        this.name = name;
    }

    String getName() {
        return this.name;
    }

    int getValue2() {
        return this.value3;
    }

    boolean isExplicit() {
        return this.isExplicit;
    }
}
