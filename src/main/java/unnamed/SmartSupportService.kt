package unnamed

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.mainfeature.base.SmartSupportApi
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataReq
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataResp
import com.sankuai.ngboss.mainfeature.base.SmartSupportEntranceReq
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportEntranceResp

/**
 * Smart-support requests (entrance visibility and FAQ data) for callbacks of the BaseCallback2 kind.
 */
class SmartSupportService {

    /** Asks whether the smart-support entrance shows. */
    fun requestEntrance(callback: BaseCallback2<SmartSupportEntranceResp>) {
        ServiceFactory.create(SmartSupportApi::class.java).getEntrance(SmartSupportEntranceReq())
            .compose(ResponseTransformer.asyncTransformer()).subscribe(callback)
    }

    /** Loads the FAQ data (the endpoint takes no parameters, so [req] is not sent). */
    fun requestData(req: SmartSupportDataReq, callback: BaseCallback2<SmartSupportDataResp>) {
        ServiceFactory.create(SmartSupportApi::class.java).getFaqConfig()
            .compose(ResponseTransformer.asyncTransformer()).subscribe(callback)
    }
}
