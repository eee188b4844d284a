/*
 * Reports the merchant number and tenant id under the "merchantInfo" category, reading both from
 * RuntimeEnv each time normalInfo is called, and reports no urgent data.
 */
package unnamed;

import com.meituan.android.common.badge.CustomizedProvider;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class MerchantInfoProvider implements CustomizedProvider {
    MerchantInfoProvider() {}

    @Override
    public String category() {
        return "merchantInfo";
    }

    @Override
    public Map<String, String> normalInfo() {
        final String tenantId = RuntimeEnv.Companion.getInstance().getTenantId();
        // Only the tenant id is null-checked; a missing tenant becomes an empty string, while the
        // merchant number is passed through unchanged.
        return MapsKt.mapOf(
            PairFactory.of("merchantNo", RuntimeEnv.Companion.getInstance().getMerchantNo()),
            PairFactory.of("tenantId", tenantId == null ? "" : tenantId)
        );
    }

    @Override
    public Map<String, String> urgentInfo() {
        // Returns a fresh empty mutable map on each call.
        return new LinkedHashMap<>();
    }
}
