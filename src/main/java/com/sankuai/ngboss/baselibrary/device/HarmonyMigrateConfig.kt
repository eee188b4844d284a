/*
 * Decides whether to show a migration reminder popup and records how the user responded, so that
 * later checks can throttle it. saveConfig stores the raw config text in shared preferences.
 * resolveConfig then extracts the popup node, parses it into HornTO and fills in defaults to build
 * a Resolved. shouldRemind first checks the device environment and the enable flag. STRONG mode
 * allows one show per calendar period in Shanghai time, while WEAK mode limits shows by a total
 * count and by day gaps since the last jump or close. recordShow, recordJump and recordClose write
 * the timestamps and counter that these checks read back, so callers should record each action
 * once it happens.
 */
package com.sankuai.ngboss.baselibrary.device

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.DeviceEnvironment
import unnamed.JsonUtils3
import unnamed.SharedPrefs
import unnamed.StringUtils2
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * 鸿蒙版迁移提醒配置（Horn 顶层 erpbosspro_harmony_migrate_popup 节点，内含 enable）
 * Horn 配置示例：
 * {"erpbosspro_harmony_migrate_popup":{"enable":true,"remindMode":"weak",...}}
 */
object HarmonyMigrateConfig {

    private const val TAG = "HarmonyMigrateConfig"
    private const val KEY_HORN_CONFIG = "harmony_config"
    private const val KEY_SHOW_COUNT = "harmony_migrate_show_count"
    private const val KEY_LAST_SHOW_AT = "harmony_migrate_last_show_at"
    private const val KEY_LAST_JUMP_AT = "harmony_migrate_last_jump_at"
    private const val KEY_LAST_CLOSE_AT = "harmony_migrate_last_close_at"
    private const val KEY_HORN_PLATFORM_POPUP = "erpbosspro_harmony_migrate_popup"

    /**
     * A fixed zone keeps period boundaries the same whatever zone the device is set to.
     */
    private val shanghaiZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    enum class RemindMode {
        WEAK,
        STRONG
    }

    enum class Period {
        DAY,
        WEEK,
        MONTH
    }

    /**
     * Every value is non-null once resolveConfig has applied its defaults, and callers read the
     * values only through the getters below.
     */
    data class Resolved(
        private val enable: Boolean,
        private val remindMode: RemindMode,
        private val period: Period,
        private val canClose: Boolean,
        private val intervalDaysAfterClose: Int,
        private val intervalDaysAfterJump: Int,
        private val maxShowCount: Int,
        private val storeUri: String,
        private val webFallbackUrl: String,
        private val title: String,
        private val message: String,
        private val buttonText: String
    ) {
        fun isEnabled(): Boolean = enable
        fun getRemindMode(): RemindMode = remindMode
        fun getPeriod(): Period = period
        fun isCanClose(): Boolean = canClose
        fun getIntervalDaysAfterClose(): Int = intervalDaysAfterClose
        fun getIntervalDaysAfterJump(): Int = intervalDaysAfterJump
        fun getMaxShowCount(): Int = maxShowCount
        fun getStoreUri(): String = storeUri
        fun getWebFallbackUrl(): String = webFallbackUrl
        fun getTitle(): String = title
        fun getMessage(): String = message
        fun getButtonText(): String = buttonText
    }

    /**
     * Every field is nullable, so a missing key stays null and resolveConfig can tell an absent
     * value from an explicit false or zero.
     */
    @Keep
    data class HornTO(
        @SerializedName("enable") val enable: Boolean? = null,
        @SerializedName("remindMode") val remindMode: String? = null,
        @SerializedName("period") val period: String? = null,
        @SerializedName("strongPeriod") val strongPeriod: String? = null,
        @SerializedName("canClose") val canClose: Boolean? = null,
        @SerializedName("intervalDaysAfterClose") val intervalDaysAfterClose: Int? = null,
        @SerializedName("intervalDaysAfterJump") val intervalDaysAfterJump: Int? = null,
        @SerializedName("maxShowCount") val maxShowCount: Int? = null,
        @SerializedName("storeUri") val storeUri: String? = null,
        @SerializedName("webFallbackUrl") val webFallbackUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("buttonText") val buttonText: String? = null
    )

    /**
     * Empty input, a null parse result and any thrown error all yield an all-null HornTO, which
     * resolveConfig turns into a disabled config with defaults.
     */
    private fun parseHornTo(save: String?): HornTO {
        if (StringUtils2.isEmpty(save)) {
            return HornTO()
        }
        return try {
            JsonUtils3.fromJson(save, HornTO::class.java) ?: HornTO()
        } catch (e: Throwable) {
            HornTO()
        }
    }

    /**
     * 从 Horn 全文中取出 erpbosspro_harmony_migrate_popup 节点对应的 JSON
     */
    private fun extractPopupJson(jsonValue: String?): String? {
        // Returns null for empty text, text that fails to parse as a JSON object, or a missing
        // node. optJSONObject also returns null when the node is not an object.
        if (StringUtils2.isEmpty(jsonValue)) {
            return null
        }
        return try {
            val root = JSONObject(jsonValue)
            val node: JSONObject? = root.optJSONObject(KEY_HORN_PLATFORM_POPUP)
            node?.toString()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Input is trimmed and lower-cased with Locale.US, so " Weekly " matches WEEK. Null and
     * unrecognised values both fall back to DAY.
     */
    fun parsePeriod(periodValue: String?): Period {
        return when ((periodValue ?: "").trim().lowercase(Locale.US)) {
            "week", "weekly", "每周" -> Period.WEEK
            "month", "monthly", "每月" -> Period.MONTH
            "day", "daily", "每天" -> Period.DAY
            else -> Period.DAY
        }
    }

    /**
     * Only the three listed spellings select STRONG, and anything else, including null, gives
     * WEAK.
     */
    fun parseRemindMode(mode: String?): RemindMode {
        return when ((mode ?: "").trim().lowercase(Locale.US)) {
            "strong_remind", "strong", "强提醒" -> RemindMode.STRONG
            else -> RemindMode.WEAK
        }
    }

    fun resolveConfig(): Resolved {
        val saved = parseHornTo(
            extractPopupJson(SharedPrefs.getDefaultInstance().getStringOrDefault(KEY_HORN_CONFIG, "")),
        )
        val enabled = saved.enable == true
        val parsedRemindMode = parseRemindMode(saved.remindMode)
        // strongPeriod is used only when period is absent. A present but unrecognised period still
        // becomes DAY and does not fall through to strongPeriod.
        val parsedPeriod = parsePeriod(saved.period ?: saved.strongPeriod)
        // canClose defaults to true only when absent. Zero or negative counts and intervals are
        // replaced, so maxShowCount 0 becomes 3. Blank strings fall back to the built-in text.
        return Resolved(
            enable = enabled,
            remindMode = parsedRemindMode,
            period = parsedPeriod,
            canClose = saved.canClose ?: true,
            intervalDaysAfterClose = saved.intervalDaysAfterClose?.takeIf { it > 0 } ?: 7,
            intervalDaysAfterJump = saved.intervalDaysAfterJump?.takeIf { it > 0 } ?: 30,
            maxShowCount = saved.maxShowCount?.takeIf { it > 0 } ?: 3,
            storeUri = saved.storeUri?.takeIf { !it.isBlank() }
                ?: "store://appgallery.huawei.com/app/detail?id=com.example.app",
            webFallbackUrl = saved.webFallbackUrl?.takeIf { !it.isBlank() }
                ?: "https://appgallery.huawei.com/app/detail?id=com.example.app",
            title = saved.title?.takeIf { !it.isBlank() }
                ?: "示例助手鸿蒙版已上线",
            message = saved.message?.takeIf { !it.isBlank() }
                ?: "适配折叠屏/大屏，使用更流畅。可前往华为应用市场下载。当前卓易通版本仍可继续使用。",
            buttonText = saved.buttonText?.takeIf { !it.isBlank() }
                ?: "前往下载"
        )
    }

    /**
     * Empty input is ignored, so the previously saved config stays in effect.
     */
    fun saveConfig(hornConfig: String?) {
        if (StringUtils2.isEmpty(hornConfig)) {
            return
        }
        SharedPrefs.getDefaultInstance().putString3(KEY_HORN_CONFIG, hornConfig)
    }

    fun getPeriodStart(period: Period, now: Long): Long {
        // The time is truncated to midnight in Shanghai, and that midnight is the DAY period
        // start.
        val calendar = Calendar.getInstance(shanghaiZone)
        calendar.setTimeInMillis(now)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        when (period) {
            Period.DAY -> {
                // 当天零点即为周期起点
            }

            Period.WEEK -> {
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and (x+5)%7 maps Monday to 0 and
                // Sunday to 6. For Wednesday, 4 gives 9%7=2, so the calendar steps back two days
                // to Monday.
                val mondayFirstIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
                calendar.add(Calendar.DAY_OF_MONTH, -mondayFirstIndex)
            }

            Period.MONTH -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
            }
        }

        return calendar.getTimeInMillis()
    }

    /**
     * Allowed only while the show count is below the maximum and enough days have passed since
     * both the last jump and the last close. A stored 0 means the action never happened.
     */
    private fun isWeakRemindAllowed(config: Resolved): Boolean {
        val sp = SharedPrefs.getDefaultInstance()
        val showCount = sp.getIntOrDefault(KEY_SHOW_COUNT, 0)
        if (showCount >= config.getMaxShowCount()) {
            return false
        }
        val now = System.currentTimeMillis()
        val lastJumpAt = sp.getLongOrDefault(KEY_LAST_JUMP_AT, 0L)
        // Multiplying the Int by a Long literal keeps the arithmetic in Long. For example,
        // intervalDaysAfterJump 30 with a jump 10 days ago blocks the popup.
        if (lastJumpAt > 0L && now - lastJumpAt < config.getIntervalDaysAfterJump() * 86_400_000L) {
            return false
        }
        val lastCloseAt = sp.getLongOrDefault(KEY_LAST_CLOSE_AT, 0L)
        return !(lastCloseAt > 0L && now - lastCloseAt < config.getIntervalDaysAfterClose() * 86_400_000L)
    }

    /**
     * Ignores the count and the intervals and allows one show per period. With WEEK, a show on
     * Tuesday blocks the rest of that week because it falls after Monday's midnight, and the next
     * Monday allows a show again.
     */
    private fun isStrongRemindAllowed(config: Resolved): Boolean {
        val sp = SharedPrefs.getDefaultInstance()
        val lastShowAt = sp.getLongOrDefault(KEY_LAST_SHOW_AT, 0L)
        if (lastShowAt <= 0L) {
            return true
        }
        val now = System.currentTimeMillis()
        val periodStart = getPeriodStart(config.getPeriod(), now)
        val allow = lastShowAt < periodStart
        ELog.warn(
            TAG,
            "strong period=${config.getPeriod()} lastShow=$lastShowAt periodStart=$periodStart allow=$allow",
        )
        return allow
    }

    /**
     * The device check comes before resolveConfig, so on other devices the stored config is never
     * read.
     */
    fun shouldRemind(): Boolean {
        if (!DeviceEnvironment.isZhuoyitong()) {
            return false
        }
        val config = resolveConfig()
        if (!config.isEnabled()) {
            return false
        }
        if (config.getRemindMode() == RemindMode.STRONG) {
            return isStrongRemindAllowed(config)
        }
        return isWeakRemindAllowed(config)
    }

    /**
     * The mode is re-resolved here, so a show in STRONG mode updates only the timestamp and does
     * not use up the WEAK show count.
     */
    fun recordShow() {
        val sp = SharedPrefs.getDefaultInstance()
        val now = System.currentTimeMillis()
        val mode = resolveConfig().getRemindMode()
        sp.putLong3(KEY_LAST_SHOW_AT, now)
        if (mode == RemindMode.WEAK) {
            sp.putInt2(KEY_SHOW_COUNT, sp.getIntOrDefault(KEY_SHOW_COUNT, 0) + 1)
        }
        ELog.warn(
            TAG,
            "recordShow mode=$mode count=${sp.getIntOrDefault(KEY_SHOW_COUNT, 0)} at=$now",
        )
    }

    /**
     * Only the WEAK check reads this timestamp. STRONG mode ignores jumps.
     */
    fun recordJump() {
        SharedPrefs.getDefaultInstance().putLong3(KEY_LAST_JUMP_AT, System.currentTimeMillis())
        ELog.warn(TAG, "recordJump")
    }

    /**
     * As with jumps, only the WEAK check reads this, using intervalDaysAfterClose.
     */
    fun recordClose() {
        SharedPrefs.getDefaultInstance().putLong3(KEY_LAST_CLOSE_AT, System.currentTimeMillis())
        ELog.warn(TAG, "recordClose")
    }
}
