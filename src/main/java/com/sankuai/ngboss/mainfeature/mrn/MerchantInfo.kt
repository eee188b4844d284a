/*
 * A mutable merchant and organization descriptor whose fields are all nullable and stay null until
 * a caller assigns them.
 */
package com.sankuai.ngboss.mainfeature.mrn

class MerchantInfo {
    var rootOrgId: Int? = null
    var orgId: Int? = null
    var tenantId: Long? = null
    var rootType: Int? = null
    var orgType: String? = null
    var merchantNo: String? = null
    var poiId: Long? = null
    var isPoi: Boolean? = null
    var orgOrPoiName: String? = null

}
