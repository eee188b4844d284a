/*
 * Dismisses the given dialog; ScaleScopeSelectListener passes it as the cancel action.
 */
package unnamed

import android.app.Dialog

object DismissAction : DialogCallback {
    override fun onDialog(dialog: Dialog) {
        dialog.dismiss()
    }
}
