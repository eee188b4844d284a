/*
 * A protocol template entry whose id is fixed at -1 here.
 */
package com.sankuai.ngboss.login.model

class ProtocolTO(val type: Int?, val title: String?) {
    val id: Long = -1
    var version: String? = null
        private set
    var url: String? = null
        private set
}
