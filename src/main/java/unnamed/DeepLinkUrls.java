/*
 * Holds prebuilt deep-link strings that open the home screen on a chosen tab, each tab parameter
 * taken from TabRegistry's tab ids.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class DeepLinkUrls {

    @NotNull
    public static final DeepLinkUrls INSTANCE = new DeepLinkUrls();

    @JvmField
    @NotNull
    public static final String HOME_URL = "erpbosspro://app.example/home?tab=" + TabRegistry.TabType.HOME.getId();

    @JvmField
    @NotNull
    public static final String REPORT_URL_10389 = "erpbosspro://app.example/home?tab=" + TabRegistry.TabType.REPORT.getId() + "&tag=10389";

    @JvmField
    @NotNull
    public static final String REPORT_URL_10390 = "erpbosspro://app.example/home?tab=" + TabRegistry.TabType.REPORT.getId() + "&tag=10390";

    private DeepLinkUrls() {}
}
