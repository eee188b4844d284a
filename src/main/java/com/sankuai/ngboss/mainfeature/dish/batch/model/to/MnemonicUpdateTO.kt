/*
 * Pairs an item id with nullable number and letter mnemonic codes.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class MnemonicUpdateTO(
        val id: Long,
        val numMnemonicCode: String?,
        val letterMnemonicCode: String?
)
