/*
 * Static helpers that turn numeric varargs into sets of decimal strings and join the non-empty
 * names of items with a separator.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ValueSets {
    /**
     * 转化为字符串集合
     */
    public static Set<String> toStringSet(int... values) {
        Set<String> result = new HashSet<>();
        // Null or empty input gives an empty set; duplicates collapse, so 1, 1, 2 gives {"1",
        // "2"}.
        if (values != null && values.length > 0) {
            for (int value : values) {
                result.add(value + "");
            }
        }
        return result;
    }

    /**
     * 转化为字符串集合
     */
    public static Set<String> shortsToStringSet(short... values) {
        Set<String> result = new HashSet<>();
        if (values != null && values.length > 0) {
            for (short value: values) {
                // Values seen before the -1 are discarded too: 3, -1, 4 gives an empty set.
                if (value == -1) {
                    // 遇到-1时直接清空结果并立即退出
                    result.clear();
                    break;
                } else {
                    result.add(value + "");
                }
            }
        }
        return result;
    }

    /**
     * 使用分隔符链接字符串
     *
     * @param split       分隔符
     * @param namedItems  named item数组
     * @return 链接结果
     */
    public static String joinNonEmpty(String split, NamedItem... namedItems) {
        StringBuilder joinedStr = new StringBuilder();
        if (!CollectionUtils4.isArrayEmpty(namedItems)) {
            for (NamedItem namedItem : namedItems) {
                // Null items and empty names are skipped without adding a separator. Example:
                // names "a", "" and "b" with "," join to "a,b".
                if (namedItem == null) {
                    continue;
                }
                String name = namedItem.getName();
                if (StringUtils10.isEmpty(name)) {
                    continue;
                }
                if (!joinedStr.toString().isEmpty()) {
                    // 如果已经有内容了则加入分隔符
                    joinedStr.append(split);
                }
                joinedStr.append(name);
            }
        }
        return joinedStr.toString();
    }
}
