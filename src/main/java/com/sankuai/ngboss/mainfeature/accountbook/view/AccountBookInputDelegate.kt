package com.sankuai.ngboss.mainfeature.accountbook.view

/**
 * Takes the text AccountBookInputHandler dispatches: the tag (remark) field or the amount field of
 * the account edit page.
 */
interface AccountBookInputDelegate {

    fun setTagText(text: String)

    fun setAmountText(text: String)
}
