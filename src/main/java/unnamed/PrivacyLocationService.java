package unnamed;

import com.meituan.android.common.locate.MasterLocator;

/**
 * The location service of one app key on the process's master locator.
 */
public class PrivacyLocationService extends com.meituan.android.privacy.locate.LocationService {

    public PrivacyLocationService(String appKey, MasterLocator masterLocator, EventListener4 eventListener) {
        super(appKey, masterLocator, eventListener);
    }
}
