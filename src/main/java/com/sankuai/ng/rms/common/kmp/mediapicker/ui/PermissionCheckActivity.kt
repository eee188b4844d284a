/*
 * Runs a two-stage permission check for subclasses: each id is first checked and, if needed,
 * requested through PermissionGuard with a caller token. Then the Android permissions in
 * sysPermissions are verified by both the runtime permission check and app-ops.
 * checkAndRequestPermissions stores the callback, ids, system permissions and description in
 * fields that the later asynchronous steps read, so a new call replaces the state of a pending
 * one. Every failure path ends in showSystemPermissionRequest, which hands control to
 * PickerFeedback.permissionHandler or a local dialog, whose finish reports onFailure with
 * resultCode. Either outcome clears the callback after notifying it.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.support.v4.app.AppOpsManagerCompat as AppOpsHelper
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.PrivacyPermissionUtils as PermissionGuard
import unnamed.StringRes2
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerFeedback

abstract class PermissionCheckActivity : BaseActivity() {

    /**
     * Holds the last non-positive PermissionGuard result seen. It is reset to 2 at the start of
     * each request and is passed both as requestCode to the denial handler and as onFailure's
     * failureCode.
     */
    private var resultCode = 2
    /**
     * Shown as the message of the local required-permission dialog.
     */
    private var permissionDesc = ""

    private var callback: PermissionCallback? = null
    private var permissions: Array<String> = emptyArray()
    private var sysPermissions: Array<String> = emptyArray()

    protected fun checkAndRequestPermissions(
        token: String,
        permissionDesc: String,
        permissionIds: Array<String>,
        sysPermissions: Array<String>,
        callback: PermissionCallback
    ) {
        // With no ids the method returns before storing anything, so the callback is never
        // invoked.
        if (permissionIds.isEmpty()) return

        this.callback = callback
        this.permissions = permissionIds
        this.sysPermissions = sysPermissions
        resultCode = 2
        this.permissionDesc = permissionDesc

        // 已获取的权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermissionsGranted(permissionIds, token)) {
            // This branch runs before Android M without consulting PermissionGuard, or when every
            // id is positive; only sysPermissions now decide between success and the denial flow.
            if (checkSystemPermissions(*sysPermissions)) {
                notifyGranted()
            } else {
                // 申请系统权限
                showSystemPermissionRequest()
            }
            return
        }

        // 先给用户描述再申请
        if (hasPermissionDenied(permissionIds, token)) {
            // Chosen when any id returns exactly -7 from PermissionGuard; the request starts only
            // after the user confirms the dialog.
            showRationaleThenRequest(permissionDesc, permissionIds, token)
            return
        }
        requestEachPermission(permissionIds, token)
    }

    /**
     * Returns -1 if the runtime check denies the permission, and -2 if the permission maps to an
     * app-op whose noted mode is not MODE_ALLOWED. Otherwise it returns 0, including for
     * permissions with no app-op.
     */
    protected fun checkPermissionStatus(permission: String): Int {
        // 检查应用权限
        val uid = Process.myUid()
        val pid = Process.myPid()
        // checkPermission第一个参数为要检查的权限，第二个参数为应用pid，第三个参数为应用uid。
        if (checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            // 未通过应用权限检查
            return -1
        }

        // 检查系统权限
        val op = AppOpsHelper.permissionToOp(permission) ?: return 0

        // noteProxyOp records an op use for this package; any mode other than allowed, such as
        // ignored or errored, counts as denied here.
        val mode: Int = AppOpsHelper.noteProxyOp(this, op, packageName)
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return -2
        }
        return 0
    }

    /**
     * Returns true only if every permission has status 0. The && stops calling
     * checkPermissionStatus after the first failure, and an empty list yields true.
     */
    protected fun checkSystemPermissions(vararg permissions: String): Boolean {
        return permissions.fold(true) { total, permission ->
            total && (checkPermissionStatus(permission) == 0)
        }
    }

    /**
     * Stops at the first id whose PermissionGuard result is not positive and records that result
     * in resultCode.
     */
    private fun checkPermissionsGranted(permissionIds: Array<String>, token: String): Boolean {
        permissionIds.forEach { permissionId ->
            val ret: Int = PermissionGuard.checkPermission(this, permissionId, token)
            if (!PermissionGuard.isPositive(ret)) {
                resultCode = ret
                return false
            }
        }
        return true
    }

    /**
     * Unlike checkPermissionsGranted, this checks every id without stopping, so resultCode ends up
     * holding the last failing result.
     */
    protected fun arePermissionsGranted(token: String, vararg permissionIds: String): Boolean {
        var isAllGranted = true
        permissionIds.forEach { permissionId ->
            val ret: Int = PermissionGuard.checkPermission(this, permissionId, token)
            if (!PermissionGuard.isPositive(ret)) {
                resultCode = ret
                isAllGranted = false
            }
        }
        return isAllGranted
    }

    /**
     * Leaves resultCode untouched; only a result of exactly -7 counts.
     */
    private fun hasPermissionDenied(permissionIds: Array<String>, token: String): Boolean {
        permissionIds.forEach { permissionId ->
            val ret: Int = PermissionGuard.checkPermission(this, permissionId, token)
            if (ret == -7) {
                return true
            }
        }
        return false
    }

    /**
     * The dialog is non-cancelable and has only a confirm button, so the user can leave it only by
     * proceeding to the request.
     */
    private fun showRationaleThenRequest(permissionDes: String, permissionIds: Array<String>, token: String) {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setCancelable(false)
            .setMessage(permissionDes)
            .setPositiveButton(StringRes2.confirm) { _, _ ->
                // 权限申请
                requestEachPermission(permissionIds, token)
            }
            .show()
    }

    private fun requestEachPermission(permissionIds: Array<String>, token: String) {
        if (permissionIds.isEmpty()) return
        // Results are gathered in completion order, not id order; handlePermissionResults runs
        // once, when the count reaches the number of ids. If a request callback never fires, the
        // flow never notifies.
        val permissionResults = ArrayList<Int>(permissionIds.size)
        permissionIds.forEach { permissionId ->
            val ret: Int = PermissionGuard.checkPermission(this, permissionId, token)
            // Already-positive ids are counted synchronously, so when all ids are positive the
            // results are handled inside this loop at the last id.
            if (PermissionGuard.isPositive(ret)) {
                permissionResults.add(ret)
                if (permissionResults.size == permissionIds.size) {
                    handlePermissionResults(permissionResults, permissionIds, token)
                }
            } else {
                resultCode = ret
                // On this asynchronous path the callback's result joins the same list. Example
                // with three ids where only the second needs a request: two results are added
                // during the loop, and the third, added in the callback, triggers handling.
                PermissionGuard.requestPermission(
                    this,
                    permissionId,
                    token
                ) { _, result ->
                    permissionResults.add(result)
                    if (permissionResults.size == permissionIds.size) {
                        handlePermissionResults(permissionResults, permissionIds, token)
                    }
                }
            }
        }
    }

    /**
     * Success needs every collected result positive, a fresh PermissionGuard check of every id,
     * and every system permission; any miss goes to the denial flow.
     */
    private fun handlePermissionResults(permissionResults: List<Int>, permissionIds: Array<String>, token: String) {
        if (areAllResultsGranted(permissionResults)) {
            if (arePermissionsGranted(token, *permissionIds) && checkSystemPermissions(*sysPermissions)) {
                notifyGranted()
            } else {
                showSystemPermissionRequest()
            }
        } else {
            showSystemPermissionRequest()
        }
    }

    /**
     * Empty input returns false; otherwise the method records the first non-positive code in
     * resultCode.
     */
    protected fun areAllResultsGranted(retCode: List<Int>): Boolean {
        if (retCode.isEmpty()) {
            return false
        }
        retCode.forEach { code ->
            if (!PermissionGuard.isPositive(code)) {
                resultCode = code
                return false
            }
        }
        return true
    }

    private fun showSystemPermissionRequest() {
        // Uses the app-wide PickerFeedback.permissionHandler when one is set, otherwise the local
        // required-permission dialog.
        val permissionHandler = PickerFeedback.permissionHandler
            ?: object : PickerFeedback.PermissionHandler {
                override fun onPermissionDenied(context: Context, permissions: Array<out String>, requestCode: Int, callback: PickerFeedback.PermissionHandler.PermissionCallback) {
                    showRequiredDialog(context, permissions, requestCode, callback)
                }
            }
        // Passes the stored ids, not sysPermissions, and resultCode as the request code; the
        // handler's finish() reports failure.
        permissionHandler.onPermissionDenied(this, permissions, resultCode, object : PickerFeedback.PermissionHandler.PermissionCallback {
            override fun finish() { notifyDenied() }
        })
    }

    /**
     * Shows permissionDesc under the permission_required title; the callback finishes when that
     * dialog is dismissed by either button.
     */
    private fun showRequiredDialog(
        context: Context,
        permissions: Array<out String>,
        requestCode: Int,
        callback: PickerFeedback.PermissionHandler.PermissionCallback
    ) {
        showPermissionDialog(
            getString(StringRes2.permission_required),
            permissionDesc
        ) { callback.finish() }
    }

    /**
     * The positive button, labelled cancel, only dismisses; the negative one dismisses and opens
     * the app's settings page. Both dismissals fire dismissListener, so going to settings also
     * reports failure.
     */
    protected fun showPermissionDialog(
        title: String,
        msg: String,
        dismissListener: DialogInterface.OnDismissListener
    ) {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(StringRes2.cancel) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(StringRes2.jump_to_system_settings) { dialog, _ -> onSettingsClicked(dialog) }
            .setOnDismissListener(dismissListener)
            .show()
    }

    private fun onSettingsClicked(di: DialogInterface) {
        di.dismiss()
        openAppSettings()
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun notifyGranted() {
        callback?.onSuccess()
        // Clearing the callback makes any later notification for the same request a no-op.
        callback = null
    }

    private fun notifyDenied() {
        callback?.onFailure(resultCode)
        callback = null
    }

    interface PermissionCallback {
        fun onSuccess()
        fun onFailure(failureCode: Int)
    }
}
