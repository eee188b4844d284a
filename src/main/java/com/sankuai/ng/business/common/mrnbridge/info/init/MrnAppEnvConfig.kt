/*
 * Holds app environment settings as a serializable data class, with one shared instance that
 * starts as false, zero and empty strings and that the companion encodes to JSON through msiJson.
 */
package com.sankuai.ng.business.common.mrnbridge.info.init

import com.sankuai.ng.business.common.mrnbridge.api.utils.msiJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Deprecated("移动到KMPUtils")
@Serializable
data class MrnAppEnvConfig(
    var isDebug: Boolean,

    var appCode: Int,

    var routerScheme: String,
    var routerHost: String,
    var routerPathMrn: String,
    var routerPathNative: String,
) {
    companion object {
        @JvmStatic
        val configInstance = MrnAppEnvConfig(false, 0, "", "", "", "")
        /**
         * Encodes the shared instance, so changes made to its var fields appear in the output.
         */
        fun toJsonString(): String {
            return msiJson.encodeToString(configInstance) ?: ""
        }
    }

}
