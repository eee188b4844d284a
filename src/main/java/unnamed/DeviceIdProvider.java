package unnamed;

import com.meituan.android.common.metricx.Internal;

/**
 * Device ids that crash files carry.
 */
public class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The device fingerprint id that the crash reporter's config gives; "" before init or when it
     * gives none.
     */
    public String getDfpId() {
        DeviceInfoProvider3 config = Internal.sCrashReporterConfig;
        String id = config == null ? null : config.getFingerprint();
        return id == null ? "" : id;
    }
}
