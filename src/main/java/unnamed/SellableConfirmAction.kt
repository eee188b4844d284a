/*
 * Confirms a sellable-scope change: stores the label, lets the fragment clear the other ids and
 * open a selector, then dismisses.
 */
package unnamed

import android.app.Dialog

class SellableConfirmAction(private val goodsType: String, private val picker: PickerFragment) : DialogCallback {
    override fun onDialog(dialog: Dialog) {
        PickerFragment.getViewModelOf(picker).goodsFilterText.value = goodsType
        PickerFragment.onScopeSelectedCallback(picker, goodsType)
        dialog.dismiss()
    }
}
