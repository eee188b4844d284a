package com.sankuai.ngboss.mainfeature.main.home.model

/**
 * All fields are read-only. id defaults to 0 and the others to null.
 */
class ProtocolTO {
    /** 协议唯一id */
    val id: Long = 0

    /** 协议名字 */
    val title: String? = null

    /** 协议类型 */
    val type: Int? = null

    /** 协议文件地址 */
    val url: String? = null

    /** 协议 version */
    val version: String? = null
}
