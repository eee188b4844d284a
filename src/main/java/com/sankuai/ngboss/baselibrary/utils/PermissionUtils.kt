/*
 * Checks and requests runtime permissions through the privacy library's permission guard, and
 * explains denials to the user. checkAndRequestPermission answers at once when the guard's retCode
 * is positive. Otherwise it asks the guard to request the permission and hands the answer to
 * PermissionRequestCallback, which may show a tip before forwarding to the caller's
 * PermissionCallback. A tip is either a toast for retCode -2 or a dialog whose confirm button
 * opens the app's system settings page.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import com.meituan.android.privacy.interfaces.Privacy
import com.sankuai.ngboss.baselibrary.R
import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.DialogBuilder
import unnamed.PermissionCallback as GuardCallback

/**
 * 权限访问小工具
 */
class PermissionUtils {

    companion object {

        /**
         * 检查并请求权限
         */
        fun requestPermission(
            activity: Activity,
            permissionId: String,
            businessId: String,
            callback: PermissionCallback
        ) {
            // showTip is always true here, so a denial triggers the tip before the callback is
            // invoked.
            checkAndRequestPermission(activity, permissionId, businessId, true, callback)
        }

        /**
         * 单个权限检查，简易判断权限如果不存在，文案请直接取PermissionType下的字段
         */
        fun hasPermission(activity: Activity, permissionId: String, businessId: String): Boolean {
            val permissionGuard = Privacy.createPermissionGuard()
            // Only a positive retCode counts as granted; zero or negative codes, or no guard at
            // all, give false.
            return permissionGuard != null && permissionGuard.checkPermission(activity, permissionId, businessId) > 0
        }

        /**
         * 检查权限，检查不到时请求相应权限
         */
        fun checkAndRequestPermission(
            activity: Activity,
            permissionId: String,
            businessId: String,
            showTip: Boolean,
            callback: PermissionCallback
        ) {
            val permissionGuard = Privacy.createPermissionGuard()
            // createPermissionGuard may return null; then the check fails with the fixed code
            // -100, with a tip if showTip is set.
            if (permissionGuard != null) {
                val retCode = permissionGuard.checkPermission(activity, permissionId, businessId)
                val hasPermission = retCode > 0
                if (hasPermission) {
                    // When the permission is already granted, the callback runs synchronously on
                    // the calling thread and no request is made.
                    callback.onResult(hasPermission, permissionId, retCode)
                } else {
                    permissionGuard.requestPermission(
                        activity,
                        permissionId,
                        businessId,
                        PermissionRequestCallback(
                            showTip,
                            activity,
                            callback
                        )
                    )
                }
            } else {
                if (showTip) {
                    // -100 is not -2, so the tip falls through to the dialog built from the
                    // permission's PermissionType.
                    showPermissionTip(activity, permissionId, -100)
                }
                ELog.warn(
                    "Privacy-NgPermissionUtils",
                    "checkAndRequestPermission callback hasPermission:false, permissionId:$permissionId, retCode:-100"
                )
                callback.onResult(false, permissionId, -100)
            }
        }

        fun showPermissionTip(
            context: Context,
            permissionId: String,
            retCode: Int,
            listener: DialogInterface.OnDismissListener? = null
        ) {
            // retCode -2 gets a toast instead of a dialog. No dialog exists to dismiss, so the
            // listener is called directly with a null interface and callers still receive their
            // dismiss signal.
            if (retCode == -2) {
                ToastUtils.show(
                    ResourceUtils.getString(
                        R.string.ng_permission_denied_static
                    )
                )
                listener?.onDismiss(null)
                return
            }
            // The permission id is mapped to a PermissionType whose title and message fill the
            // dialog.
            val type = PermissionType.fromPermission(permissionId)
            showPermissionTipForType(
                context, type, listener
            )
        }

        fun showPermissionTipForArray(
            context: Context,
            permissionIdArray: Array<String>,
            retCode: Int,
            listener: DialogInterface.OnDismissListener?
        ) {
            if (retCode == -2) {
                ToastUtils.show(
                    ResourceUtils.getString(
                        R.string.ng_permission_denied_static
                    )
                )
                listener?.onDismiss(null)
                return
            }

            // For several ids, PermissionType.fromPermissions supplies the dialog's title and
            // message as a pair.
            val pair: Pair<String, String> = PermissionType.fromPermissions(permissionIdArray)
            showPermissionDialog(context, pair.first, pair.second, listener)
        }

        private fun showPermissionTipForType(
            context: Context,
            type: PermissionType,
            listener: DialogInterface.OnDismissListener?
        ) {
            showPermissionDialog(context, type.title, type.message, listener)
        }

        private fun showPermissionDialog(
            context: Context,
            title: String,
            message: String,
            listener: DialogInterface.OnDismissListener?
        ) {
            // The listener is attached to the built dialog, so it runs whenever that dialog is
            // dismissed, including by the confirm button before settings open.
            DialogBuilder.builder()
                .setTitle(title)
                .setMessage(message)
                .setGravity(Gravity.CENTER)
                .setConfirmText(ResourceUtils.getString(R.string.ng_permission_confirm))
                .setOnConfirmListener {
                    it.dismiss()
                    openAppSettings(context)
                }
                .setCancelText(ResourceUtils.getString(R.string.ng_permission_cancel))
                .build(context).apply { setOnDismissListener(listener) }.show()
        }

        private fun openAppSettings(context: Context) {
            val intent = Intent()
            // NEW_TASK is needed because the context may not be an activity, for example an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The details-settings action is used from GINGERBREAD on; older releases fall back to
            // the settings app's InstalledAppDetails screen, with the package name passed as an
            // extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            } else {
                intent.action = Intent.ACTION_VIEW
                intent.setClassName(
                    "com.android.settings",
                    "com.android.settings.InstalledAppDetails"
                )
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
            context.startActivity(intent)
        }

        /**
         * 请求权限callback
         */
        class PermissionRequestCallback(
            private val showTip: Boolean,
            private val activity: Activity,
            private val callback: PermissionCallback
        ) :
            GuardCallback {
            /**
             * Same rule as the direct check: a retCode above zero means granted. A denial is
             * logged and optionally explained, and the caller is always told the outcome with the
             * original retCode.
             */
            override fun onResult(permissionId: String, retCode: Int) {
                val hasPermission = retCode > 0
                if (showTip && !hasPermission) {
                    showPermissionTip(activity, permissionId, retCode)
                }
                if (!hasPermission) {
                    ELog.warn(
                        "Privacy-NgPermissionUtils",
                        "checkAndRequestPermission callback hasPermission:$hasPermission, permissionId:$permissionId, retCode:$retCode"
                    )
                }
                callback.onResult(hasPermission, permissionId, retCode)
            }
        }
    }

    /**
     * Caller-supplied receiver of the final permission outcome; retCode is the guard's code, or
     * -100 when no guard could be created.
     */
    interface PermissionCallback {

        /**
         * 权限请求结果回调
         * @param hasPermission 是否已经获得权限
         * @param permissionId 权限id
         * @param retCode 错误码
         */
        fun onResult(hasPermission: Boolean, permissionId: String, retCode: Int)
    }
}
