/*
 * Holds one process-wide PrivacyApiProvider2 that the first call to setService fixes; later calls
 * are ignored.
 */
package unnamed;

public class ServiceHolder {
    private static PrivacyApiProvider2 service;

    /**
     * Set on the first call even if that call passes null, so a null service can never be replaced
     * afterwards.
     */
    private static boolean initialized ;

    public synchronized static void setService(PrivacyApiProvider2 service) {

        // Synchronization ensures that only one of several concurrent first calls stores its
        // service.
        if (initialized){
            return;
        }
        initialized = true;

        ServiceHolder.service = service;
    }

    static PrivacyApiProvider2 getService() {
        return service;
    }
}
