package unnamed

import com.sankuai.ngboss.ui.select.SelectItem
import android.app.Dialog
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlin.reflect.KClass

/**
 * Dish-scope wheel handler: only the first selected item counts, and the wheel always closes.
 * (It stood as a second class named ScopeSelectListener beside unnamed/ScopeSelectListener.java, DishScopeAdapter's
 * handler; renamed so that both can build.)
 */
class ScaleScopeSelectListener(
    private val scopeClass: KClass<*>,
    private val fragment: PickerFragment,
    host: PickerFragment
) : ItemSelectListener<LabelWheelItem> {

    override fun onSelected(selectedItems: ArrayList<LabelWheelItem>, dialog: Dialog) {
        selectedItems.firstOrNull()?.let { selectedItem ->
            val name = selectedItem.value
            if (name != PickerFragment.getViewModelOf(fragment).categoryFilterText.value) {
                PickerFragment.showScaleChangeDialog(
                    fragment,
                    DismissAction,
                    ScaleTypeConfirmAction(name, fragment)
                )
            }
            // This runs before any confirmation, so it reflects the scope still set. A confirmed
            // change arrives through the observer.
            PickerFragment.refreshScope(fragment)
        }

        dialog.dismiss()
    }

    override fun onCancel() {
        ELog.debug(PickerFragment.TAG, "${scopeClass.simpleName} selection canceled")
    }
}
