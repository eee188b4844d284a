package com.sankuai.ngboss.mainfeature.base

/**
 * 入口请求参数
 */
class SmartSupportEntranceReq {
}
