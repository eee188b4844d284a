package unnamed;

/**
 * Page lifecycle of an MSI API object: the container calls these as the page that holds the API
 * is created, shown, hidden and destroyed. Each does nothing unless the API overrides it.
 */
public interface MsiPermissionProvider {

    /** The page was created. */
    default void onCreate() {
    }

    /** The page was started. */
    default void onStart() {
    }

    /** The page came to the front. */
    default void onResume() {
    }

    /** The page left the front. */
    default void onPause() {
    }

    /** The page was stopped. */
    default void onStop() {
    }

    /** The page was destroyed. */
    default void onDestroy() {
    }

    /**
     * The permissions the named API needs before it runs; none unless the API says so.
     */
    default String[] getPermissions(String apiName) {
        return new String[0];
    }

    /**
     * Whether the call must be authorised by the user first; not unless the API says so.
     */
    default boolean needAuthorization(MsiApiContext context) {
        return false;
    }
}
