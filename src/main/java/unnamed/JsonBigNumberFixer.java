/*
 * Rewrites a JSON text so that integers above 2^53 − 1, the largest integer a double holds
 * exactly, become strings. It parses the text with org.json and walks objects and arrays
 * recursively. The safe entry returns the input unchanged when it is empty or fails to parse; the
 * throwing entry returns the re-serialized tree.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * jsonObject 把大数 number 变成 string；
 */
public final class JsonBigNumberFixer {
    public static String normalizeJsonNumbersSafely(String jsonString) {
        // Null or empty input is returned as it is, without parsing.
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }
        try {
            return normalizeJsonNumbers(jsonString);
        } catch (JSONException ignore) {
        }
        // Reached only after a JSONException, in which case the original text is returned
        // unmodified.
        return jsonString;
    }

    /**
     * 在json里使用很大的数字时，用JSONObject反序列化后会丢失精度（变成科学计数表示），
     * 所以把超大数字转成字符串。
     */
    public static String normalizeJsonNumbers(String jsonString) throws JSONException {
        // Only the first JSON value is parsed; any text after it is ignored.
        Object json = new JSONTokener(jsonString).nextValue();
        if (json instanceof JSONObject) {
            fixObjectNumbers((JSONObject) json);
        } else if (json instanceof JSONArray) {
            fixArrayNumbers((JSONArray) json);
        }
        // A top-level string is re-quoted so the output stays valid JSON; numbers, booleans and
        // null are printed with toString.
        return json instanceof String ? JSONObject.quote((String) json) : json.toString();
    }

    /**
     * Number 值可以是： Integer，Short，Byte，Long，BigInteger，Float，Double，BigDecimal
     * 本处没有区分类型，统一按 Long 比较；超过 9007199254740991 的数字转成string类型，否则还是数字类型
     */
    private static void fixArrayNumbers(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                fixObjectNumbers((JSONObject) item);
            } else if (item instanceof JSONArray) {
                fixArrayNumbers((JSONArray) item);
            } else if (item instanceof Number) {
                try {
                    long longValue = ((Number) item).longValue();
                    // For example, 9007199254740992 becomes "9007199254740992" while
                    // 9007199254740991 stays a number; a double such as 1e20 has its longValue
                    // clamped to Long.MAX_VALUE and becomes "1.0E20"; negative values never pass
                    // this test.
                    if (longValue > 9007199254740991L) {
                        array.put(i, item.toString());
                    }
                } catch (Exception ex) {
                    // Any failure while reading the number falls back to storing the number's
                    // string form.
                    array.put(i, item.toString());
                }
            }
        }
    }

    /**
     * Number 值可以是： Integer，Short，Byte，Long，BigInteger，Float，Double，BigDecimal
     * 本处没有区分类型，统一按 Long 比较；超过 9007199254740991 的数字转成string类型，否则还是数字类型
     */
    private static void fixObjectNumbers(JSONObject object) throws JSONException {
        // put only replaces the values of keys already present, so the key iteration is not
        // disturbed.
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                fixObjectNumbers((JSONObject) value);
            } else if (value instanceof JSONArray) {
                fixArrayNumbers((JSONArray) value);
            } else if (value instanceof Number) {
                try {
                    long longValue = ((Number) value).longValue();
                    if (longValue > 9007199254740991L) {
                        object.put(key, value.toString());
                    }
                } catch (Exception ex) {
                    object.put(key, value.toString());
                }
            }
        }
    }
}
