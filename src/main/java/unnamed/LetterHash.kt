/*
 * Hashes a string using only its letters, so digits, spaces and punctuation are ignored: "a1 b"
 * and "ab" hash the same.
 */
package unnamed

class LetterHash {
    companion object {
        /**
         * 基于字母的哈希
         * @param dslStr dsl字符串
         * @return hashcode
         */
        fun hashOfLetters(dslStr: String): Int {
            val sb = StringBuilder()
            for (ch in dslStr) {
                if (Character.isLetter(ch)) {
                    sb.append(ch)
                }
            }
            return sb.toString().hashCode()
        }
    }
}
