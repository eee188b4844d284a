/*
 * Feeds the Babel reporting library the version, uuid and channel from RuntimeEnv, with a token
 * picked by the release flag and an empty apk hash.
 */
package com.sankuai.ngboss.baselibrary.metrics

import com.meituan.android.common.babel.BabelConfig
import com.sankuai.common.utils.ProcessUtils
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

import java.util.Collections

class BabelAppConfig : BabelConfig() {

    override fun getAppVersion(): String {
        return RuntimeEnv.ins().versionName
    }


    override fun getToken(): String {
        // Release builds get the release token; every other build gets the debug token.
        return if (RuntimeEnv.ins().isRelease) "YOUR_RELEASE_METRICS_TOKEN" else "YOUR_DEBUG_METRICS_TOKEN"
    }

    override fun getUuid(): String {
        return RuntimeEnv.ins().getDeviceUuid()
    }

    override fun getChannel(): String {
        return RuntimeEnv.ins().getChannel()
    }

    override fun getApkHash(): String {
        return ""
    }

    override fun getAppQuery(): Map<String, Any> {
        // Holds one immutable entry that tells whether the process runs as 64-bit.
        return Collections.singletonMap("is64", ProcessUtils.is64Bit())
    }
}
