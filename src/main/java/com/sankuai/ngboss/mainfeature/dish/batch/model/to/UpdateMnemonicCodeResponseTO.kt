/*
 * Holds failure results from a mnemonic-code update, each pairing an optional failure code with
 * its affected entries.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class UpdateMnemonicCodeResponseTO(var failDetail: List<FailDetailBean>?) {
    @Keep
    data class FailDetailBean(var failCode: String?, var toList: List<ToListBean>?)

    /**
     * Defaults allow building an entry with no arguments.
     */
    @Keep
    data class ToListBean(var id: Long = 0L, var name: String? = null)
}
