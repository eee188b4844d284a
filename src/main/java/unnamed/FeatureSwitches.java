/*
 * Three boolean queries; none of them returns, because each body throws instead.
 */
package unnamed;

public class FeatureSwitches {
    // Always throws NullPointerException.
    public boolean isVisible() {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }

    public boolean isSupported() {
        throw null;
    }
}
