package unnamed;

/**
 * Registered by the host app under "app_display_type_provider": tells the passport how its log-in
 * pages show (1 = the host's own display type; other values leave it to the passport's config).
 */
public interface DisplayTypeProvider {

    /**
     * Returns the host's display type for the log-in pages.
     */
    int getDisplayType();
}
