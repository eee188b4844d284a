/*
 * Registers four permission bridge methods with ApiManager, each cast to ApiMethod: the plain and
 * SaaS-controlled checks from PermissionCheckBridge, and the plain and SaaS-controlled requests
 * from PermissionRequestBridge.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.permission

import com.sankuai.ng.business.common.mrnbridge.api.ApiManager
import com.sankuai.ng.business.common.mrnbridge.api.ApiMethod

/**
 * 权限桥接注册类
 * 统一注册所有权限相关的API方法
 */
object PermissionBridgeRegistry {

    /**
     * Each getter returns the instance held by its object, so a second call hands ApiManager the
     * same instances again.
     */
    fun registerAll() {
        // 权限检查同步接口
        ApiManager.registerApiMethod(PermissionCheckBridge.getCheckPermissionMethod() as ApiMethod)
        ApiManager.registerApiMethod(PermissionCheckBridge.getCheckPermissionWithSaasControlMethod() as ApiMethod)

        // 权限请求异步接口
        ApiManager.registerApiMethod(PermissionRequestBridge.getRequestPermissionMethod() as ApiMethod)
        ApiManager.registerApiMethod(PermissionRequestBridge.getRequestPermissionWithSaasControlMethod() as ApiMethod)
    }
}
