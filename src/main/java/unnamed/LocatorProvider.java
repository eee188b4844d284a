package unnamed;

import com.meituan.android.common.locate.MasterLocator;

/**
 * The process's one master locator, made on first use with the application context.
 */
public final class LocatorProvider {

    private static volatile MasterLocator masterLocator;

    private LocatorProvider() {
    }

    public static MasterLocator getMasterLocator() {
        if (masterLocator == null) {
            synchronized (LocatorProvider.class) {
                if (masterLocator == null) {
                    masterLocator = new MasterLocator(AppContextHolder2.getAppContext());
                }
            }
        }
        return masterLocator;
    }
}
