/*
 * Models a service list response: a nullable list of service entries plus paging data in PageTO.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import com.sankuai.ngboss.mainfeature.dish.picture.PageTO

class QueryServiceListResp {
    var serviceList: List<ServiceListBean>? = null
    var page: PageTO? = null

    /**
     * Id, type and status start at 0; all other fields start null.
     */
    class ServiceListBean {
        var serviceId = 0
        var serviceName: String? = null
        var serviceType = 0
        var statusDesc: String? = null
        var remainDays: String? = null
        var serviceStock: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var serviceStatus = 0
        var serviceActions: List<Int>? = null
    }
}
