/*
 * Handles the sellable-scope wheel: only the first picked label is used, and the wheel is
 * dismissed whether or not anything was picked.
 */
package unnamed

import com.sankuai.ngboss.ui.select.SelectItem
import android.app.Dialog
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlin.reflect.KClass

class SellableSelectListener(
    private val scopeClass: KClass<*>,
    private val picker: PickerFragment
) : ItemSelectListener<LabelWheelItem> {
    override fun onSelected(selectedItems: ArrayList<LabelWheelItem>, dialog: Dialog) {
        selectedItems.firstOrNull()?.let { selectedItem ->
            val name = selectedItem.value
            // When the picked label is the same object already held in goodsFilterText, the
            // selector opens at once; otherwise a confirm dialog must approve the switch first.
            if (PickerFragment.getViewModelOf(picker).goodsFilterText.value === name) {
                PickerFragment.onScopeSelectedCallback(picker, name)
            } else {
                PickerFragment.showScaleChangeDialog(
                    picker,
                    DismissAction2,
                    SellableConfirmAction(name, picker)
                )
            }
        }
        dialog.dismiss()
    }

    override fun onCancel() {
        ELog.debug(PickerFragment.TAG, "${scopeClass.simpleName} selection canceled")

    }
}
