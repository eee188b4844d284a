/*
 * Numbers a service's lifecycle from not opened (0) to cancelled (4).
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 服务状态
 */
enum class ServiceStatus(val code: Int) {
    NOT_OPEN(0),
    WAIT_OPEN(1),
    SERVICING(2),
    END(3),
    CANCELED(4)
}
