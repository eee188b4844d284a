/*
 * Response wrapper holding a nullable list of business switch records.
 */
package com.sankuai.ngboss.mainfeature.rate.model

class BusinessSwitchResp {
    var records: MutableList<BusinessRecord>? = null

}
