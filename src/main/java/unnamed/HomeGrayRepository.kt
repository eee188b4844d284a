/*
 * Fetches the home gray config from RmsBossHomeGrayManager; when its appHomeType is 4 it also
 * awaits fetchMrnHomeSwitch, then returns the config unchanged.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.ab.RmsBossHomeGrayResp
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

object HomeGrayRepository {
    suspend fun fetchGrayConfig(): RmsBossHomeGrayResp {
        val config = RmsBossHomeGrayManager.fetchHomeGrayType()
        if (config.appHomeType == 4) {
            // The current merchant's tenant id is passed as a string, falling back to "0" when
            // there is no merchant or tenant id.
            RmsBossHomeGrayManager.fetchMrnHomeSwitch(RuntimeEnv.getInstance().getCurrentMerchant()?.tenantId?.toString() ?: "0")
        }
        return config
    }
}
