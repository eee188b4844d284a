/*
 * Builds an initials string from text. For each character it takes the first character of its
 * pinyin, uppercases it, and drops anything that is not an ASCII letter or digit.
 */
package com.sankuai.ngboss.baselibrary.pinyin

import com.github.promeg.pinyinhelper.Pinyin

class PinyinConverter {
    companion object {
        /**
         * 获取字符串首字母大写，丢弃非字母和非数字字符
         * @param str 输入的字符串
         * @return 首字母大写的字符串，丢弃非字母和非数字字符
         */
        fun toInitials(str: String): String {
            val result = StringBuilder()
            for (i in str.indices) {
                val char = str[i]
                // 使用 pinyinhelper 库将字符转换为拼音
                val pinyinList = Pinyin.toPinyin(char)
                // The first character of the pinyin string becomes that character's initial.
                val firstPinyin = pinyinList[0]
                // 取拼音首字母并转换为大写
                val firstInitial = firstPinyin.uppercaseChar()
                // 只保留字母和数字
                val filteredChar = keepAlphanumeric(firstInitial)
                result.append(filteredChar)
            }
            return result.toString()
        }

        /**
         * 保留字符中的字母和数字
         * @param char 输入字符
         * @return 保留字母和数字，其他字符返回空字符串
         */
        private fun keepAlphanumeric(char: Char): String {
            // Only ASCII A–Z and 0–9 survive, so punctuation, spaces and non-ASCII initials add
            // nothing; for example, '-' yields "".
            return if (char in 'A'..'Z' || char in '0'..'9') char.toString() else ""
        }

    }
}
