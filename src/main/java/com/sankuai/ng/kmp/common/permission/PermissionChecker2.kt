/*
 * Groups permission checks, which return their answer directly from CheckParams, with approval
 * requests, which take RequestParams and report back through a success callback with a
 * RequestResult or an error callback with a String.
 */
package com.sankuai.ng.kmp.common.permission

object PermissionChecker2 {
    /**
     * 判断是否有权限
     */
    fun isGranted(params: CheckParams): Boolean = TODO()

    /**
     * 判断是否有权限，同时返回SaaS权限信息
     */
    fun checkWithSaasControl(params: CheckParams): CheckResultWithSaasControl = TODO()

    /**
     * 请求审批
     */
    fun requestPermissions(
        params: RequestParams,
        success: (RequestResult) -> Unit,
        error: (String) -> Unit
    ) {
        TODO()
    }

    /**
     * Takes the same parameters and callback pair as requestPermissions.
     */
    fun requestPermissionsSilently(
        params: RequestParams,
        success: (RequestResult) -> Unit,
        error: (String) -> Unit
    ) {
        TODO()
    }
}
