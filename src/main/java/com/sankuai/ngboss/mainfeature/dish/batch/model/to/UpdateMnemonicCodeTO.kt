/*
 * Request for a mnemonic-code update, where type takes one of the three character-set constants
 * below and items holds the updates.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class UpdateMnemonicCodeTO(var type: Int, var checkRepeat: Int = 0, var items: List<MnemonicUpdateTO>?) {
    companion object {
        const val MNEMONIC_TYPE_NUMBER = 1   // 纯数字
        const val MNEMONIC_TYPE_LETTER = 2   // 纯字母
        const val MNEMONIC_TYPE_ALL = 3      // 字母 + 数字

        /**
         * The encoding is inverted: 1 skips the duplicate check, while 0, the default for
         * checkRepeat, performs it.
         */
        const val MNEMONIC_CHECK_REPEAT_NO = 1    // 不校验重复
        const val MNEMONIC_CHECK_REPEAT_YES = 0   // 校验重复
    }
}
