/*
 * Wraps the privacy library's permission guard for checking and requesting permissions, each call
 * creating a fresh guard and turning a null index id into an empty string; isPositive maps a check
 * result code to a boolean, true only above zero.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.meituan.android.privacy.interfaces.IPermissionGuard
import com.meituan.android.privacy.interfaces.Privacy
import unnamed.PermissionCallback

/**
 * 用于请求和检测隐私权限的工具类
 */
object PrivacyPermissionUtils {
    private const val TAG = "PrivacyPermissionUtils"

    /**
     * 检查权限状态
     *
     * @param context 上下文
     * @param permission 权限名称
     * @param indexId 为空时传入空字符串
     * @return 权限检查结果码，无法创建 IPermissionGuard 时返回 0
     */
    @JvmStatic
    fun checkPermission(context: Context?, permission: String?, indexId: String?): Int {
        val guard: IPermissionGuard? = Privacy.createPermissionGuard()
        if (guard == null) {
            Log.w(TAG, "checkPermission createPermissionGuard = null")
            // Without a guard the check reports 0, which isPositive reads as not granted.
            return 0
        }
        val result: Int = guard.checkPermission(context, permission, indexId ?: "")
        Log.i(TAG, "checkPermission result code : " + result)
        return result
    }

    /**
     * 请求权限
     *
     * @param activity activity
     * @param permission 权限名称
     * @param indexId 为空时传入空字符串
     * @param listener 权限状态回调
     */
    @JvmStatic
    fun requestPermission(activity: Activity?, permission: String?, indexId: String?, listener: PermissionCallback?) {
        val guard: IPermissionGuard? = Privacy.createPermissionGuard()
        if (guard == null) {
            Log.w(TAG, "requestPermission createPermissionGuard = null")
            return
        }
        // A null activity throws here, while a null permission or listener is passed on as given;
        // when no guard exists the listener is never called.
        guard.requestPermission(activity!!, permission, indexId ?: "", listener)
    }

    /**
     * 状态值转换成bool
     *
     * 大于0返回true
     * 0或其他返回false
     */
    @JvmStatic
    fun isPositive(statue: Int): Boolean = statue > 0
}
