/*
 * Callback for showing a notice dialog when permissions are denied; a lambda can implement it.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

/**
 * 权限被禁用时，展示提示弹窗
 */
fun interface PermissionDialogShower {
    fun showPermissionDialog(
        context: Context,
        permissionId: Array<String>,
        retCode: Int,
        dismissListener: DialogInterface.OnDismissListener?
    )
}
