/*
 * Dismisses the given dialog; SellableSelectListener passes it as the cancel action.
 */
package unnamed

import android.app.Dialog

object DismissAction2 : DialogCallback {
    override fun onDialog(dialog: Dialog) {
        dialog.dismiss()
    }
}
