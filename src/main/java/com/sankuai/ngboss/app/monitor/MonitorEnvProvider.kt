package com.sankuai.ngboss.app.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.meituan.android.time.SntpClock
import com.sankuai.ng.business.common.monitor.config.InfoProvider
import com.sankuai.ng.common.env.EnvCenter
import com.sankuai.ng.common.push.PushContext
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import java.util.LinkedHashMap

class MonitorEnvProvider : InfoProvider {
    override fun getDeviceId(): String = RuntimeEnv.getInstance().deviceUuid

    /** The device UUID, which the network SDK also reports as the union id. */
    override fun getUnionId(): String = getDeviceId()

    /** The device UUID: the app reads no hardware serial. */
    override fun getSn(): String = getDeviceId()

    override fun getBrand(): String = Build.BRAND ?: ""

    override fun getSysName(): String = "Android"

    override fun getAppCode(): Int = RuntimeEnv.APP_CODE

    /** Not known to the app: the report's default (-1). */
    override fun getBusinessLine(): Int = -1

    /** The type name of the active network (e.g. WIFI, MOBILE), or "unknown" when offline. */
    override fun getNetType(): String {
        val manager = RuntimeEnv.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.typeName ?: "unknown"
    }

    /** Report ids start with the current store's id. */
    override fun getIdPrefix(): String = getPoiId().toString()

    /** Report ids mix in the device UUID. */
    override fun getIdSeed(): String = getDeviceId()

    fun getEnvironmentName(): String = EnvCenter.getInstance().currentEnvConfig?.appEnv?.name ?: ""

    /**
     * Time comes from SntpClock instead of System.currentTimeMillis.
     */
    override fun currentTimeMillis(): Long = SntpClock.currentTimeMillis()

    override fun getAppVersion(): String  = RuntimeEnv.getInstance().versionName

    /**
     * Evaluates to 600.
     */
    fun getReportInterval(): Int  = 60 * 10

    fun getOsCodename(): String  = Build.VERSION.CODENAME

    override fun getModel(): String  = RuntimeEnv.getInstance().model

    override fun getAccountId(): Int  = RuntimeEnv.getInstance().userId

    override fun getMerchantNo(): String  = RuntimeEnv.getInstance().merchantNo

    override fun getPoiId(): Int {
        // Falls back to defaultPoiId (0) when there is no current merchant or when it has no
        // poiId.
        return RuntimeEnv.getInstance().currentMerchant?.poiId?.toInt() ?: defaultPoiId
    }

    fun getDefaultPoiIdString(): String = defaultPoiId.toString()

    override fun getSysVersion(): String = Build.VERSION.SDK_INT.toString()

    /**
     * A new empty map is returned on each call, so additions made by callers are not kept.
     */
    override fun getCommonContext(): MutableMap<String, Any> = LinkedHashMap()

    override fun getPushToken(): String = PushContext.getInstance().pushToken ?: ""

    fun getChannel(): String = "EXAMPLECO"

    /**
     * Declared below its use, but it is set at construction, before any getter can run.
     */
    private var defaultPoiId = 0

    fun getUserToken(): String? = null

    fun getProtocolVersion(): Int {
        return 47
    }

}
