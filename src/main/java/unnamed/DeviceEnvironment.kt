/*
 * Classifies the device as ZHUOYITONG, HARMONYOS or ANDROID and caches the result for the process.
 * getEnv returns the cached EnvSnapshot. On first use, or when refresh is true, it builds one
 * under a lock, stores it in cachedEnv and logs it. buildSnapshot reads Build fields, a reflected
 * OS brand and system properties through helpers that turn any failure into an empty string, so an
 * unreadable value counts the same as an unset one.
 */
package unnamed

import android.os.Build

import com.sankuai.ngboss.baselibrary.log.ELog

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 判定当前设备运行在卓易通、鸿蒙还是普通安卓环境。
 *
 * <p>判定维度：
 * <ol>
 *   <li>`Build.BRAND / Build.MANUFACTURER`：是否 HUAWEI</li>
 *   <li>`Build.DISPLAY`：含 Harmony → 鸿蒙系统</li>
 *   <li><b>ANCO 系统属性</b>：`ro.product.anco.*` / `ro.sys.anco.*`</li>
 *   <li><b>华为 BuildEx</b>：`com.huawei.system.BuildEx.getOsBrand()` 字符串兜底</li>
 * </ol>
 *
 * <p>判定结果三态：
 * <ul>
 *   <li>[OsType.ANDROID]：既不是卓易通也不是鸿蒙</li>
 *   <li>[OsType.HARMONYOS]：识别为鸿蒙，但不满足卓易通判定条件</li>
 *   <li>[OsType.ZHUOYITONG]：华为硬件且任一 ANCO 系统属性非空白，判定为卓易通设备</li>
 * </ul>
 *
 * <p>判定结果会被缓存；需要重新采集时调用 [getEnv] 并显式传 `refresh = true`。
 */
object DeviceEnvironment {

    /** 设备环境判定结果。 */
    enum class OsType {
        /** 卓易通设备（华为硬件 + ANCO 系统属性）。 */
        ZHUOYITONG,
        /** 鸿蒙（harmony）但不满足完整卓易通判定条件。 */
        HARMONYOS,
        /** 普通安卓（既非卓易通也非鸿蒙）。 */
        ANDROID,
    }

    /**
     * 判定快照。
     *
     * @property type 判定结果
     * @property brand Build.BRAND
     * @property manufacturer Build.MANUFACTURER
     * @property model Build.MODEL
     * @property osBrand 华为 BuildEx 返回的 OS 品牌
     * @property ancoDeviceType ro.product.anco.devicetype
     * @property ancoSoftwareVersion ro.sys.anco.product.software.version
     * @property ancoApiVersion ro.product.os.dist.anco.apiversion
     * @property extraProps 额外采集到的其他系统属性（读取失败时为空串）
     */
    data class EnvSnapshot(
        val type: OsType,
        val brand: String,
        val manufacturer: String,
        val model: String,
        val osBrand: String,
        val ancoDeviceType: String,
        val ancoSoftwareVersion: String,
        val ancoApiVersion: String,
        val extraProps: Map<String, String>,
    ) {

        /**
         * Derived from type on each read, so it always agrees with type, even on a copy.
         */
        val isZhuoyitong: Boolean get() = type == OsType.ZHUOYITONG

        /**
         * There is no else branch, so adding an OsType constant breaks compilation until it gets a
         * label here.
         */
        fun getTypeLabel(): String {

            return when (type) {
                OsType.ZHUOYITONG -> "卓易通"
                OsType.HARMONYOS -> "鸿蒙（非卓易通）"
                OsType.ANDROID -> "普通安卓"
            }
        }

        /**
         * Extra entries follow OTHER_ANCO_KEYS order, because associateWith keeps the source
         * order. trim drops the final line break.
         */
        fun describe(): String = buildString {
            append("判定: ").appendLine(getTypeLabel())
            appendLine("brand=$brand")
            appendLine("manufacturer=$manufacturer")
            appendLine("model=$model")
            appendLine("osBrand=$osBrand")
            appendLine("${DeviceEnvironment.PROP_DEVICE_TYPE}=$ancoDeviceType")
            appendLine("${DeviceEnvironment.PROP_SOFTWARE_VERSION}=$ancoSoftwareVersion")
            appendLine("${DeviceEnvironment.PROP_API_VERSION}=$ancoApiVersion")
            extraProps.forEach { (key, value) -> appendLine("$key=$value") }
        }.trim()

        override fun toString(): String =
            "Snapshot(type=$type, brand=$brand, manufacturer=$manufacturer, model=$model, osBrand=$osBrand" +
                ", ancoDeviceType=$ancoDeviceType, ancoSoftwareVersion=$ancoSoftwareVersion" +
                ", ancoApiVersion=$ancoApiVersion, extraProps=$extraProps)"
    }

    /**
     * Volatile so that a snapshot stored inside the lock is seen by the unlocked read in getEnv on
     * other threads.
     */
    @Volatile
    private var cachedEnv: EnvSnapshot? = null

    /**
     * 获取环境判定快照（缓存语义）。
     *
     * @param refresh `true` 表示忽略已有缓存重新采集；
     *   `false` 表示若存在缓存则直接返回，不存在时才执行首次采集。
     */
    @JvmStatic
    @JvmOverloads
    fun getEnv(refresh: Boolean = false): EnvSnapshot {
        // 双重检查：避免热路径总是进锁，但首次构造/刷新仍要串行
        if (!refresh) cachedEnv?.let { return it }
        // With refresh true both checks are skipped, so each such call rebuilds the snapshot,
        // overwrites the cache and logs again.
        return synchronized(this) {
            // A thread that waited here while another thread built the first snapshot returns that
            // snapshot instead of building again.
            if (!refresh) cachedEnv?.let { return it }
            buildSnapshot().also {
                cachedEnv = it
                ELog.warn("ZhuoyitongEnv", it.describe())
            }
        }
    }

    /** 当前设备是否判定为卓易通（走缓存）。 */
    @JvmStatic
    fun isZhuoyitong(): Boolean = getEnv().isZhuoyitong

    // 采集
    private fun buildSnapshot(): EnvSnapshot {
        val brand = Build.BRAND.orEmpty()
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()

        val osBrand = readOsBrand()
        val deviceType = getSystemProperty(PROP_DEVICE_TYPE)
        val softwareVersion = getSystemProperty(PROP_SOFTWARE_VERSION)
        val apiVersion = getSystemProperty(PROP_API_VERSION)

        // Always holds all five keys; a key that is unset or unreadable maps to an empty string.
        val extraProps = OTHER_ANCO_KEYS.associateWith(::getSystemProperty)

        // 三条 ANCO 属性任一非空白即视为存在
        val ancoHubPresent = listOf(deviceType, softwareVersion, apiVersion)
            .any { it.isNotBlank() }
        // Exact case-insensitive match, so a brand of huawei counts, while an empty brand and
        // manufacturer give false.
        val isHuawei = brand.equals("HUAWEI", ignoreCase = true) ||
                manufacturer.equals("HUAWEI", ignoreCase = true)
        // OS 品牌或 Build.DISPLAY 里带 harmony 任一命中即可
        val isHarmonyOs = osBrand.equals("harmony", ignoreCase = true) ||
                extraProps["hw_sc.build.os.brand"].equals("harmony", ignoreCase = true) ||
                Build.DISPLAY.orEmpty().contains("Harmony", ignoreCase = true)
        // The branches are checked in order, so Huawei hardware with any non-blank ANCO property
        // is ZHUOYITONG even if harmony is also seen. Brand HUAWEI with only the API version set
        // gives ZHUOYITONG. A device with all three properties blank but Build.DISPLAY containing
        // Harmony gives HARMONYOS. A device with neither gives ANDROID.
        val type = when {
            isHuawei && ancoHubPresent -> OsType.ZHUOYITONG
            isHarmonyOs -> OsType.HARMONYOS
            else -> OsType.ANDROID
        }

        return EnvSnapshot(
            type = type,
            brand = brand,
            manufacturer = manufacturer,
            model = model,
            osBrand = osBrand,
            ancoDeviceType = deviceType,
            ancoSoftwareVersion = softwareVersion,
            ancoApiVersion = apiVersion,
            extraProps = extraProps,
        )
    }

    /** 通过反射拿华为的 OS 品牌字符串（非华为机则拿不到） */
    private fun readOsBrand(): String = try {
        val clazz = Class.forName(BUILD_EX_CLASS)
        val method = clazz.getMethod(BUILD_EX_METHOD)
        // Tries a static call with a null receiver first, then retries with the Class object as
        // receiver. A second failure falls to the outer catch and yields an empty string.
        val result = try {
            method.invoke(null)
        } catch (_: Throwable) {
            method.invoke(clazz)
        }
        result?.toString().orEmpty()
    } catch (_: Throwable) {
        ""
    }

    /** 读 `ro.*` 等系统属性，任何异常都返回空串 */
    fun getSystemProperty(key: String): String = try {
        // Calls SystemProperties.get(key, default) by reflection with an empty default. A
        // non-String result or any throwable also gives an empty string, so an unset property and
        // an unreadable one look the same.
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "")
            .let { it as? String }
            .orEmpty()
    } catch (_: Throwable) {
        ""
    }

    // 私有常量
    private const val BUILD_EX_CLASS = "com.huawei.system.BuildEx"

    // 取值方法名
    private const val BUILD_EX_METHOD = "getOsBrand"

    // 卓易通（ANCO）相关系统属性
    private const val PROP_DEVICE_TYPE = "ro.product.anco.devicetype"
    private const val PROP_SOFTWARE_VERSION = "ro.sys.anco.product.software.version"
    private const val PROP_API_VERSION = "ro.product.os.dist.anco.apiversion"

    private const val BUILD_HUAWEI_PLATFORM_VERSION_KEY = "hw_sc.build.platform.version"

    // 用于打包到 EnvSnapshot.extraProps
    private val OTHER_ANCO_KEYS = listOf(
        // 鸿蒙平台版本
        BUILD_HUAWEI_PLATFORM_VERSION_KEY,
        // OS 品牌
        "hw_sc.build.os.brand",
        // EMUI 版本
        "ro.build.version.emui",
        "ro.huawei.build.version.emui",
        "ro.build.display.id",
    )

}
