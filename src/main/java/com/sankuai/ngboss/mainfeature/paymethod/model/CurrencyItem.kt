package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * One foreign currency offered in the currency picker, named as the server names it.
 */
class CurrencyItem(val name: String) : SelectItem {

    override fun getItemName(): String = name
}
