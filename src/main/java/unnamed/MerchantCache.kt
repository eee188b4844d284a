package unnamed

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 当前门店信息缓存：门店详情加载后从 RuntimeEnv 刷新，切换门店前清空。
 */
object MerchantCache {

    /**
     * The merchant whose details were loaded last; null after clear() until the next refresh().
     */
    var current: MerchantTO? = null
        private set

    /**
     * Takes the current merchant from RuntimeEnv.
     */
    fun refresh() {
        current = RuntimeEnv.getInstance().getCurrentMerchant()
    }

    /**
     * Drops the cached merchant, before another store is chosen.
     */
    fun clear() {
        current = null
    }
}
