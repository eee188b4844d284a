/*
 * Supplies one shared service, created on the first getInstance call when the holder class loads,
 * from the primary and secondary runtime values.
 */
package unnamed;

public class SharedInstances {
    public static SharedService getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static SharedService INSTANCE = create();

        private static SharedService create() {
            return new DefaultSharedService(AppRuntime.getPrimary(), AppRuntime.getSecondary());
        }
    }
}
