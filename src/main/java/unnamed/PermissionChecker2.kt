/*
 * A single shared object for permission work. Two synchronous checks return either a plain Boolean
 * or a result with SaaS control details. Two request methods take parameters and report back
 * through a success callback with a RequestResult or an error callback with a message, not through
 * a return value.
 */
package unnamed

import com.sankuai.ng.kmp.common.permission.CheckParams
import com.sankuai.ng.kmp.common.permission.CheckResultWithSaasControl
import com.sankuai.ng.kmp.common.permission.RequestParams
import com.sankuai.ng.kmp.common.permission.RequestResult

/**
 * 权限检查器（单例模式）
 */
object PermissionChecker2 {
    // 检查单个权限
    fun hasPermission(params: CheckParams): Boolean = TODO()

    // 检查权限并返回详细信息
    fun checkWithSaasControl(params: CheckParams): CheckResultWithSaasControl = TODO()

    // 请求权限
    fun requestPermission(
        params: RequestParams,
        success: (result: RequestResult) -> Unit,
        error: (errorMsg: String) -> Unit
    ) {
        TODO()
    }

    // 请求权限（带回调）
    fun requestPermissionWithCallbacks(
        params: RequestParams,
        success: (result: RequestResult) -> Unit,
        error: (errorMsg: String) -> Unit
    ) {
        TODO()
    }

}
