/*
 * Immutable string holder whose no-argument constructor stores an empty string.
 */
package unnamed;

public final class TextValue {
    public final String value;

    public TextValue() {
        this("");
    }

    public TextValue(String value) {
        this.value = value;
    }
}
