/*
 * Request body for signing protocols, with sceneId fixed at 1.
 */
package com.sankuai.ngboss.login.model

class ProtocolSignRequest {
    // todo 是否所有产品都为1
    val sceneId = 1
    var protocolTemplateIds: List<Long> = emptyList()
    var signTime: Long? = null // 签订时间
}
