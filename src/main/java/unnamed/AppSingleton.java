/*
 * Provides one shared AppSingleton, created lazily by the JVM when getInstance first touches the
 * nested holder class.
 */
package unnamed;

public class AppSingleton extends BaseSingleton {
    private AppSingleton() {
    }

    public static AppSingleton getInstance() {
        return AppSingleton.Holder.instance;
    }

    private static class Holder {
        private static final AppSingleton instance = new AppSingleton();
    }
}
