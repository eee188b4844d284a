/*
 * Lazily created singleton holding one mutable String; it is null until setValue runs, and every
 * getInstance caller reads the same value.
 */
package unnamed;

public final class CachedStringHolder {
    private String value;

    private static CachedStringHolder instance;

    public static CachedStringHolder getInstance() {
        if (instance == null) {
            instance = new CachedStringHolder();
        }
        return instance;
    }

    private CachedStringHolder() {

    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
