/*
 * Holds the current user's permission codes in per-tenant local preference storage and answers
 * permission checks from it. requestPermissions fetches the codes in a new coroutine and passes
 * them to savePermissions. That method writes the cache and also replaces the contents of the
 * process-wide permission holder. hasPermission and getPermissions re-read and re-parse the stored
 * string on every call, so they return nothing until a fetch has been saved for the current
 * tenant.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.operations.AppOperationsTO
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * App权限操作码管理器（纯本地校验版本）
 *
 * 规范：
 * - 权限码一律为 int 类型，直接传递、判断。
 * - 提供 hasPermission / requestPermissions 两个核心操作。
 * - 由调用方在 onSuccess 回调中执行对应逻辑，通过 onError 回调设置请求出错后的业务逻辑
 * - 不负责 UI 展示，UI 由各业务模块自行实现。
 *
 * 使用流程：
 * 1. 在合适位置调用 requestPermissions() 拉取最新权限列表。
 * 2. 通过 hasPermission() / getPermissions() 判断是否有权限，执行对应操作。
 */
object PermissionManager {

    /** 租户 ID */
    private var tenantId: String = ""

    /**
     * Uses the stored tenant ID when it is set, otherwise the runtime environment's. It returns
     * null when neither yields one or lookup throws, and callers then skip the cache entirely.
     */
    private fun buildCacheKey(): String? {
        try {
            val tid = if (tenantId.isNotEmpty()) {
                tenantId
            } else {
                RuntimeEnv.getInstance().tenantId.orEmpty()
            }
            if (tid.isEmpty()) {
                ELog.info("PermissionManager", "tenantId 为空，获取缓存Key失败")
                return null
            }
            return "KEY_APP_PERMISSIONS_$tid"
        } catch (e: Throwable) {
            ELog.info("PermissionManager", "获取缓存Key失败：$e")
            return null
        }
    }

    // ------------------------------------------------------------------
    // 本地缓存读写
    // ------------------------------------------------------------------

    private fun readCachedPermissions(): Set<Int> {
        // Without a key every check sees an empty set, so all permissions are denied.
        val key = buildCacheKey() ?: return mutableSetOf()
        val preference = StorageProvider.getPreference()
        val raw = preference.getString(key, null)
        if (raw.isNullOrEmpty()) return mutableSetOf()
        return try {
            // Entries that are not integers are dropped and duplicates collapse, e.g. "3,x,3,5"
            // reads as {3, 5}.
            raw.split(",").mapNotNull { it.toIntOrNull() }.toSet()
        } catch (e: Throwable) {
            ELog.info("PermissionManager", "解析操作码缓存失败: $e")
            mutableSetOf()
        }
    }

    private fun writeCachedPermissions(permissions: List<Int>) {
        val key = buildCacheKey() ?: return
        // The list is stored comma-joined, e.g. [3, 5] becomes "3,5"; an empty list stores "",
        // which reads back as an empty set.
        val value = permissions.joinToString(",")
        ELog.debug("PermissionManager", "写入本地缓存: permissions: $value")
        StorageProvider.getPreference().putString(key, value)
    }

    // ------------------------------------------------------------------
    // 核心功能
    // ------------------------------------------------------------------
    /**
     * 判断当前是否拥有指定权限码
     * @param permissionCode 权限码（int 类型）
     * @param onDenied 无权限时的回调
     * @return true 表示有权限
     */
    @Suppress("kotlin:S6610")
    fun hasPermission(permissionCode: Int, onDenied: (() -> Unit)?): Boolean {
        val result = readCachedPermissions().contains(permissionCode)
        ELog.info("PermissionManager", "hasPermission-${permissionCode}-$result")
        // onDenied runs synchronously, before false is returned.
        if(!result) {
            onDenied?.invoke()
        }
        return result
    }

    /**
     * 异步请求用户的接口权限列表，拉取成功后更新本地缓存。
     * 权限码保持为 int 类型，不做类型转换。
     * @param onSuccess 请求权限成功回调，方便调用方设置 UI 界面
     * @param onError 捕获异常，返回错误码和错误信息，方便调用方对 UI 进行处理
     */
    @Suppress("kotlin:S1192")
    fun requestPermissions(onSuccess: (() -> Unit)?, onError: ((Int, String) -> Unit)?) {
        CoroutineScopes.newScope().launch {
            try {
                // Suspends on the API call through its continuation and casts the result. A null
                // result or null operations leaves the cache untouched.
                val operations = (suspendCoroutineUninterceptedOrReturn { MenuPermissionApi.INSTANCE.getAppOperations(it) } as AppOperationsTO?)?.operations
                operations?.let {
                    savePermissions(it)
                }
                // Runs whenever no exception was thrown, including when nothing was saved.
                onSuccess?.invoke()
            } catch (e: KmpApiException) {
                ELog.info(
                    "PermissionManager",
                    "[getAppPermissions] 请求出错${e}"
                )
                onError?.invoke(e.errorCode, e.errorMsg)
            }
        }
    }

    /**
     * 获取当前用户拥有的所有权限码（int 类型）
     * @return 权限码集合，如果未拉取过权限则返回空集合
     */
    fun getPermissions(): Set<Int> = readCachedPermissions()

    // ------------------------------------------------------------------
    // 内部辅助
    // ------------------------------------------------------------------
    /**
     * 将权限列表保存到本地缓存。
     * 缓存按 tenantId 隔离。
     */
    fun savePermissions(permissions: List<Int>) {
        // With no cache key the write is skipped, but the process-wide holder is still replaced.
        writeCachedPermissions(permissions)
        // The pages' synchronous checks (FeatureSwitch) read the process-wide holder, which nothing else fills.
        com.sankuai.ngboss.mainfeature.main.permission.PermissionManager.getInstance().replacePermissions(permissions)
    }

}
