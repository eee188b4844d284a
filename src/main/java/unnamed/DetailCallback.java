package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;

import org.jetbrains.annotations.NotNull;

/**
 * Result of BossBoostManager.getDetailInfo.
 */
public interface DetailCallback extends ErrorCallback {
    /**
     * Called with the loaded store detail and whether the store uses the new cashier.
     */
    void onMerchantDetail(@NotNull MerchantTO merchantTO, boolean isNewMerchant);
}
