/*
 * Forwards text to an AccountBookInputDelegate setter chosen by the mode fixed at construction,
 * and is usable directly as a (String) -> Unit.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

class AccountBookInputHandler {

    class TextDispatchCallback(private val mode: Int, private val inputDelegate: AccountBookInputDelegate) : (String) -> Unit {

        override fun invoke(text: String) {
            dispatchText(text)
        }

        fun dispatchText(text: String) {
            // Mode 1 sets tag text and mode 2 sets amount text; any other mode silently drops the
            // text.
            when (mode) {
                1 -> inputDelegate.setTagText(text)
                2 -> inputDelegate.setAmountText(text)
            }
        }
    }
}
