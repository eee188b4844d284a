/*
 * Exposes the getMTUserInfo API to mini programs. The bridge creates an AbsGetMTUserInfo function
 * that fills a GetMTUserInfoResult from RuntimeEnv and passes it, with the callback, to a. Every
 * call reads the current login token, merchant number, user id and device UUID, and nothing is
 * cached. Any throwable raised while building the result is logged and passed with its text to
 * ApiFunction.a instead of being thrown.
 */
package com.sankuai.ngboss.app.mmp

import android.content.Intent
import com.meituan.mmp.lib.api.ApiFunction
import com.meituan.mmp.lib.api.Empty
import com.meituan.mmp.lib.api.d
import com.meituan.mmp.lib.api.user.AbsUserModule
import com.meituan.mmp.main.IApiCallback
import com.sankuai.ngboss.app.mmp.model.KLUserInfo
import com.sankuai.ngboss.app.mmp.model.Limits
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

class GetUserInfoBridge : d {
    private val logTag: String = "GetUserInfoBridge"
    /**
     * Builds a new function object on each call.
     */
    override fun a(): ApiFunction<*, *> {
        return createGetUserInfoFunction()
    }

    fun createGetUserInfoFunction(): AbsUserModule.AbsGetMTUserInfo {
        return object : AbsUserModule.AbsGetMTUserInfo() {
            override fun a(apiName: String, params: Empty, mtUserInfoCallback: IApiCallback) {
                try {
                    ELog.f(logTag, "MMP=>getMTUserInfo")
                    val userInfoResult = AbsUserModule.GetMTUserInfoResult()
                    val loginToken: String? = RuntimeEnv.getInstance().loginToken
                    val shopNo: String? = RuntimeEnv.getInstance().merchantNo
                    // toString always yields a string here, so this value is never null despite
                    // its nullable type.
                    val userId: String? = RuntimeEnv.getInstance().userId.toString()
                    val uuId: String? = RuntimeEnv.getInstance().deviceUuid
                    // unionId is also the device UUID, the same choice AppBadgeProducer makes.
                    val unionId: String? = RuntimeEnv.getInstance().deviceUuid
                    userInfoResult.uuid = uuId
                    userInfoResult.userInfo = KLUserInfo(loginToken, shopNo, userId, uuId, unionId)
                    a(userInfoResult, mtUserInfoCallback)
                } catch (t: Throwable) {
                    // The error text embeds the throwable's toString, which is its class name
                    // followed by its message.
                    ApiFunction.a(
                        Limits.limit,
                        "getMTUserInfo error:" + t,
                        mtUserInfoCallback
                    )
                    ELog.e(logTag, "MMP=>getMTUserInfo error", t)
                }
            }

            override fun onActivityResult(
                resultCode: Int,
                data: Intent,
                mtUserInfoCallback: IApiCallback
            ) {
                // Only delegates to the superclass and adds no result handling.
                super.onActivityResult(resultCode, data, mtUserInfoCallback)
            }
        }
    }

    companion object {
        val apiName: String = "getMTUserInfo"
    }
}
