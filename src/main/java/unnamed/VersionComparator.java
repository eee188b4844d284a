/*
 * Compares dotted version strings one segment at a time and returns 1, -1 or 0. Each segment must
 * fully match versionPattern: a number with an optional identifier made of a, b or p plus digits.
 * Numbers decide first. On a tie, a segment with an identifier beats one without, then the
 * identifier letters are compared, then their numbers. If every shared segment ties, the string
 * with more segments wins.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionComparator {

    /**
     * 比较两个 version 的大小，a 大于 b 时返回 1, a 小于 b 时返回 -1，相等则返回 0
     */
    public static int compare(String versionA, String versionB) {
        // A null argument throws NullPointerException; an empty string splits to one empty
        // segment, which fails the pattern.
        String[] vnA = versionA.split("\\.");
        String[] vnB = versionB.split("\\.");

        int length = Math.min(vnA.length, vnB.length);

        for (int i = 0; i < length; i++) {
            Matcher b1_codeMatcher = versionPattern.matcher(vnA[i]);
            Matcher b2_codeMatcher = versionPattern.matcher(vnB[i]);

            // A malformed segment in versionA returns -1 before versionB is checked, so
            // compare("x", "x") is -1.
            if (b1_codeMatcher.matches()) {
                // A number beyond int range makes Integer.valueOf throw NumberFormatException.
                int b1_version = Integer.valueOf(b1_codeMatcher.group(1));
                String b1_identifier = b1_codeMatcher.group(2);

                if (b2_codeMatcher.matches()) {
                    int b2_version = Integer.valueOf(b2_codeMatcher.group(1));
                    String b2_identifier = b2_codeMatcher.group(2);

                    if (b1_version > b2_version) return 1;
                    if (b1_version < b2_version) return -1;

                    // 去除末尾的 a1 等标识符后，大版本号相同，再判断剩余部分
                    // 这时情况有四种，要么一方不带标识符另一方带，或者双方都不带，或者双方都带。
                    // 先判断是否有一个带标识符的，有的话直接判断胜负
                    if (b1_identifier == null || b1_identifier.length() == 0) {
                        // b1 不带标识符
                        if (b2_identifier != null && b2_identifier.length() != 0) {
                            // b2 带，因此 b1 负
                            return -1;
                        }
                        //  b2 也不带，继续下次循环
                        continue;
                    } else {
                        // b1 有标识符
                        if (b2_identifier == null || b2_identifier.length() == 0) {
                            // b2 没有标识符，因此 b1 胜
                            return 1;
                        }
                        // b2 也有标识符，继续下面的判断

                    }

                    // The pattern guarantees one letter followed by digits, so substring(1) always
                    // parses; for "1.2b1" against "1.2a3", prefix b sorts after a and the result
                    // is 1.
                    String b1_identifier_prefix = b1_identifier.substring(0, 1);
                    int b1_identifier_version = Integer.valueOf(b1_identifier.substring(1));
                    String b2_identifier_prefix = b2_identifier.substring(0, 1);
                    int b2_identifier_version = Integer.valueOf(b2_identifier.substring(1));

                    // 按 prefix 的字符串顺序比较
                    if (b1_identifier_prefix.compareTo(b2_identifier_prefix) > 0) return 1;
                    if (b1_identifier_prefix.compareTo(b2_identifier_prefix) < 0) return -1;

                    // 同样的标识符，比较标识符 version
                    if (b1_identifier_version > b2_identifier_version) return 1;
                    if (b1_identifier_version < b2_identifier_version) return -1;

                } else {
                    // b2 格式不对，因此 b1 胜
                    return 1;
                }
            } else {
                // b1 格式不对，因此 b1 负
                return -1;
            }
        }
        // For "1.2.0" against "1.2", both shared segments tie and versionA has three segments, so
        // the result is 1.
        if (length < vnA.length) return 1;
        if (length == vnA.length && length == vnB.length) return 0;
        return -1;
    }

    private static final Pattern versionPattern = Pattern.compile("([\\d\\.]+)([abp]\\d+)?");

}
