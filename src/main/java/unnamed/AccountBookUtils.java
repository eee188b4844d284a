package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Helpers shared by the account book pages.
 */
public final class AccountBookUtils {

    private AccountBookUtils() {
    }

    /**
     * The poiId of the current merchant, or 0 when there is no current merchant or it has no poiId.
     */
    public static long getCurrentShopId() {
        MerchantTO merchant = RuntimeEnv.getInstance().getCurrentMerchant();
        if (merchant == null || merchant.getPoiId() == null) {
            return 0L;
        }
        return merchant.getPoiId();
    }
}
