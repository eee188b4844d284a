/*
 * Exposes a fixed version number through a static method that always returns the same value.
 */
package unnamed;

public final class VersionInfo2 {
    public static final int getVersion() {
        return 47;
    }
}
