/*
 * Preset tax item shown for selection: its item name as title, and category and code as note.
 */
package com.sankuai.ngboss.mainfeature.rate.model

import com.sankuai.ngboss.ui.select.SelectItem

class TaxRateTemplate(
    var id: Long = 0,
    var taxItemCode: String = "",
    var taxItemName: String = "",
    var taxCategoryName: String = ""
) :
    SelectItem {
    override val itemName: String
        get() {
            return taxItemName
        }

    override val noteName: String?
        get() {
            // Joins category and code with "/".
            return "$taxCategoryName/$taxItemCode"
        }
}
