package unnamed;

public final class ProviderFactory3 {
    /**
     * Always returns null, so callers must handle a null provider.
     */
    public static ServiceProvider getDefault() {
        return null;
    }
}
