package com.sankuai.ng.rms.common.kmp.eventbus.fe

import kotlinx.serialization.Serializable
import unnamed.SendToFeAware

/**
 * FE 交互相关事件
 */
@Serializable
data class RmsFeEvent(
    val action: String,
    val data: String,
    val from: From
) : SendToFeAware {

    // Events coming from the FE are not sent back to it
    override val sendToFe: Boolean = from != From.FE

    /**
     * Defaults the origin to NATIVE, so events built this way are sent to the FE.
     */
    constructor(action: String, data: String) : this(action, data, From.NATIVE)

    override fun getEventType(): String = "RmsFeEvent"

    enum class From {
        FE,
        NATIVE
    }
}
