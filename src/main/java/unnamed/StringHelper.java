/*
 * Declares string operations: picking a first entry with a default, encoding, replacing, trimming,
 * and storing a grouped value.
 */
package unnamed;

public interface StringHelper {
    String selectFirst(String[] files, String defVal);
    String encodeValue(String value);
    String replaceAll(String pattern, String start, String end);
    String trimValue(String key);
    void storeValue(String groupName, String paramName, String content);
}
