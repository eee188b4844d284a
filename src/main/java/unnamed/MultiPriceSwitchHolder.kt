package unnamed

import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.rms.boss.home.kmp.multiPrice.RmsMultiPriceSwitchResp
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the store's multi-price switch: the multi-price status, whether basic and display
 * categories are kept apart, and the price categories, as last read from the price-category list.
 */
object MultiPriceSwitchHolder {
    private const val TAG = "MultiPriceSwitchHolder"

    /** The last switch read; null until a fetch succeeds. */
    var multiPriceSwitch: RmsMultiPriceSwitchResp? = null
        private set

    /** Reads the switch from the server and keeps it; a failed read keeps the previous value. */
    suspend fun fetchMultiPriceSwitch() {
        try {
            multiPriceSwitch = KMPHttpUtils.request<RmsMultiPriceSwitchResp>(
                api = "/api/v1/goods/poi/price-category/list",
                method = "get",
                queryParams = mapOf("force" to true)
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger.e(TAG, "获取多价格开关失败: $e")
        }
    }
}
