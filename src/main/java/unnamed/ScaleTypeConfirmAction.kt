/*
 * Confirms a dish-scope change: stores the chosen label in categoryFilterText, resets the goods
 * scope to CATEGORY, logs the choice and closes the dialog.
 */
package unnamed

import android.app.Dialog
import com.sankuai.ngboss.baselibrary.log.ELog

class ScaleTypeConfirmAction(private val goodsType: String, private val picker: PickerFragment) : DialogCallback {
    override fun onDialog(dialog: Dialog) {
        PickerFragment.getViewModelOf(picker).categoryFilterText.value = goodsType
        PickerFragment.getViewModelOf(picker).goodsFilterText.value = SettingScope.CATEGORY.label
        ELog.debug(PickerFragment.TAG, "选择菜品销售范围 name = $goodsType")
        dialog.dismiss()
    }
}
