/*
 * Exposes two synchronous permission checks, checkPermission and checkPermissionWithSaasControl,
 * which both take CheckParams through the default adapters. Each method instance is built once,
 * held in a private field and handed out by a getter for registration. Its handler delegates to a
 * private function that asks PermissionChecker2. The plain check reduces the answer to a single
 * isAuthorized flag, while the SaaS-controlled check returns PermissionChecker2's own result
 * unchanged.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.permission

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.permission.CheckParams
import com.sankuai.ng.kmp.common.permission.CheckResult
import com.sankuai.ng.kmp.common.permission.CheckResultWithSaasControl
import com.sankuai.ng.kmp.common.permission.PermissionChecker2

/**
 * 权限检查桥接
 * 提供权限检查的同步接口
 */
object PermissionCheckBridge {

    /**
     * The instance is built once when the object initializes. Its handler only forwards, so the
     * check logic itself stays in checkPermission.
     */
    private val checkPermissionMethod = BaseApiMethodSync.newInstance(
        "checkPermission",
        "mrn",
        defaultParamsAdapter<CheckParams>(),
        defaultResultAdapter<CheckResult>(),
        object : BaseApiMethodSyncHandler<CheckParams, CheckResult> {
            override fun handle(params: CheckParams): CheckResult {
                return checkPermission(params)
            }
        }
    )

    /**
     * 检查权限同步接口
     * @return BaseApiMethodSync<CheckParams, CheckResult> 权限检查接口实例
     */
    fun getCheckPermissionMethod(): BaseApiMethodSync<CheckParams, CheckResult> = checkPermissionMethod

    /**
     * 执行权限检查
     * @param params 检查参数
     * @return CheckResult 检查结果
     */
    private fun checkPermission(params: CheckParams): CheckResult {
        // Only the grant decision reaches the caller, because CheckResult is built from
        // isAuthorized alone.
        val granted = PermissionChecker2.isGranted(params)
        return CheckResult(isAuthorized = granted)
    }

    // ============ SaaS 权限带管控 ============

    /**
     * SaaS 权限管控 - 检查同步接口
     */
    private val checkPermissionWithSaasControlMethod = BaseApiMethodSync.newInstance(
        "checkPermissionWithSaasControl",
        "mrn",
        defaultParamsAdapter<CheckParams>(),
        defaultResultAdapter<CheckResultWithSaasControl>(),
        object : BaseApiMethodSyncHandler<CheckParams, CheckResultWithSaasControl> {
            override fun handle(params: CheckParams): CheckResultWithSaasControl {
                return checkPermissionWithSaasControl(params)
            }
        }
    )

    /**
     * 获取 SaaS 权限管控检查同步接口
     * @return BaseApiMethodSync<CheckParams, CheckResultWithSaasControl> 权限检查接口实例
     */
    fun getCheckPermissionWithSaasControlMethod(): BaseApiMethodSync<CheckParams, CheckResultWithSaasControl> =
        checkPermissionWithSaasControlMethod

    /**
     * Unlike checkPermission, no result is built here: the CheckResultWithSaasControl from
     * PermissionChecker2 goes back as is, through the default result adapter.
     */
    private fun checkPermissionWithSaasControl(params: CheckParams): CheckResultWithSaasControl {
        return PermissionChecker2.checkWithSaasControl(params)
    }
}
