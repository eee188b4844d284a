package com.sankuai.ngboss.app.monitor

import android.os.Build
import com.meituan.android.time.SntpClock
import com.sankuai.ng.business.common.monitor.config.InfoProvider
import com.sankuai.ng.common.push.PushContext
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.EnvUtils
import java.util.LinkedHashMap

class MonitorEnvProvider : InfoProvider {
    override fun getDeviceUuid(): String = RuntimeEnv.getInstance().deviceUuid

    override fun getEnvironmentName(): String = EnvUtils.getEnv().name

    /**
     * Time comes from SntpClock instead of System.currentTimeMillis.
     */
    override fun getCurrentTimeMillis(): Long = SntpClock.currentTimeMillis()

    override fun getVersionName(): String  = RuntimeEnv.getInstance().versionName

    /**
     * Evaluates to 600.
     */
    override fun getReportInterval(): Int  = 60 * 10

    override fun getOsCodename(): String  = Build.VERSION.CODENAME

    override fun getModel(): String  = RuntimeEnv.getInstance().model

    override fun getUserId(): Int  = RuntimeEnv.getInstance().userId

    override fun getMerchantNo(): String  = RuntimeEnv.getInstance().merchantNo

    override fun getPoiId(): Int {
        // Falls back to defaultPoiId (0) when there is no current merchant or when it has no
        // poiId.
        return RuntimeEnv.getInstance().currentMerchant?.poiId?.toInt() ?: defaultPoiId
    }

    override fun getDefaultPoiIdString(): String = defaultPoiId.toString()

    override fun getOsSdkVersion(): String = Build.VERSION.SDK_INT.toString()

    /**
     * A new empty map is returned on each call, so additions made by callers are not kept.
     */
    override fun getExtras(): MutableMap<String, Any> = LinkedHashMap()

    override fun getPushClientId(): String = PushContext.getInstance().clientId

    override fun getChannel(): String = "EXAMPLECO"

    /**
     * Declared below its use, but it is set at construction, before any getter can run.
     */
    private var defaultPoiId = 0

    override fun getUserToken(): String? = null

    override fun getProtocolVersion(): Int {
        return 47
    }

}
