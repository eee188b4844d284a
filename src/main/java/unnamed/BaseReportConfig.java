package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * What the app tells the metrics reporter about itself: the current page, its key and the device.
 */
public abstract class BaseReportConfig {

    /** The current page and store, as JSON. */
    @NotNull
    public abstract String getPageInfoJson();

    /** The app's key with the metrics service. */
    @NotNull
    public abstract String getAppKey();

    /** The id of this device. */
    @NotNull
    public abstract String getDeviceUuid2();
}
