package unnamed

import com.sankuai.ngboss.mainfeature.accountbook.model.vo.ChildItem
import com.sankuai.ngboss.ui.select.SelectItem

/**
 * An entry of a selection list: whether it can be picked and is enabled, the label and hint shown
 * beside it, whether it is hidden, and the name it shows as a child row.
 */
abstract class BaseSelectableItem : ChildItem(), SelectItem {
    /** Whether the entry can be picked. */
    var isSupported: Boolean = true
    /** Whether the entry is enabled. */
    var isEnabled: Boolean = true
    /** The label shown beside the entry. */
    var label: String = ""
    /** The hint shown under the entry. */
    var hint: String = ""
    /** Whether the entry is hidden (offered only by newer versions). */
    var isHidden: Boolean = false

    /** The name the entry shows as a child row. */
    abstract override fun getChildName(): String
}
