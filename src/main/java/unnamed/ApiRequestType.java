package unnamed;

/**
 * The kind of request an ApiRequestBuilder reports.
 */
public enum ApiRequestType {
    /**
     * A request of the home page (layout, menus, data).
     */
    HOME
}
