/*
 * Holds the relative web path of the auto-renewal management page as a constant and exposes it
 * through one static getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AutoRenewalUrls {
    @NotNull
    private static final String autoRenewalUrl = "/web/fe.rms-service-market/h5-rms-service-market.html?source=appBannerJump#/auto-renewal-manage";

    public static final String getAutoRenewalUrl() {
        return autoRenewalUrl;
    }
}
