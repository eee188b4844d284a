/*
 * Wraps the user information from UserInfoProvider in a synchronous bridge method named
 * getUserInfo, built once when the object is first used. The default adapters handle the Unit
 * parameters and the KtUserInfo result. The handler forwards to fetchUserInfo, which ignores its
 * parameter. Callers get the single shared instance through getUserInfoMethod.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.info.KtUserInfo
import com.sankuai.ng.kmp.common.info.UserInfoProvider

/**
 * 用户信息桥接
 * 提供获取用户信息的能力
 */
object UserInfoBridge {

    // 使用BaseApiMethodSync实现同步接口
    private val userInfoMethod = BaseApiMethodSync.newInstance(
        "getUserInfo",
        "default",
        defaultParamsAdapter<Unit>(),
        defaultResultAdapter<KtUserInfo>(),
        object : BaseApiMethodSyncHandler<Unit, KtUserInfo> {
            override fun handle(params: Unit): KtUserInfo {
                return fetchUserInfo(params)
            }
        }
    )

    /**
     * 获取用户信息同步接口
     * @return BaseApiMethodSync<Unit, KtUserInfo> 用户信息接口实例
     */
    fun getUserInfoMethod(): BaseApiMethodSync<Unit, KtUserInfo> = userInfoMethod

    /**
     * The provider is read on each call, so the result reflects the user at call time, not at the
     * time the method was built.
     */
    private fun fetchUserInfo(params: Unit): KtUserInfo {
        return UserInfoProvider.getUserInfo()
    }
}
