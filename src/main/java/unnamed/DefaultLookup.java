/*
 * Resolves every name to the shared NopLogger instance and ignores the name.
 */
package unnamed;

public class DefaultLookup implements ResourceLoader {
    @Override
    public Logger20 load(String name) {
        return NopLogger.instance;
    }
}
