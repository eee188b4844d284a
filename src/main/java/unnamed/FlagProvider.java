/*
 * Reports a capability flag that is always unsupported, returning false.
 */
package unnamed;

public class FlagProvider {
    public boolean isSupported() {
        return false;
    }
}
