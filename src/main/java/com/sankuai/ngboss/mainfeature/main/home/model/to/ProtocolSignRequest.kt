/*
 * Carries a protocol signing request whose sceneId is always fixed at 1.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

class ProtocolSignRequest {
    var signTime: Long? = null
    var protocolTemplateIds: List<Long> = emptyList()
    val sceneId = 1
}
