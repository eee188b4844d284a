/*
 * Turns an Android Bundle into a JSONObject or into a URL query string. toJson walks the keys and
 * maps each value through convertValue, recursing into nested Bundles. toQueryString walks the
 * keys, flattens each value through valueToString and URL-encodes key and value as UTF-8. The two
 * paths treat null and arrays differently: JSON keeps a null as JSON null while the query string
 * drops that key, and arrays become a JSONArray in one and comma-joined text in the other. No
 * state is kept between calls.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将 {@link Bundle} 转换为 {@link JSONObject} 或 queryString，专门处理的类型如下
 * <p/>
 * String
 * Boolean
 * Integer
 * Long
 * Double
 * Float
 * 以上类型对应的数组
 */
public class BundleUtils2 {

    private static final String TAG = "NgBundleUtils";

    /**
     * 将 Bundle 转换为 JSONObject
     *
     * @param bundle
     * @return bundle 为 null 时返回 null
     */
    public static JSONObject toJson(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // Keys are visited in the order bundle.keySet() yields them. A JSONException on one key is
        // logged and leaves out only that key, so the rest still convert.
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                Object value = bundle.get(key);
                json.put(key, convertValue(value));
            } catch (JSONException e) {
                ELog.error(TAG, "bundleToJson error", e);
            }
        }
        return json;
    }

    /**
     * 将 Bundle 转换为 queryString
     *
     * @param bundle
     * @return bundle 为 null 或为空时返回""
     */
    public static String toQueryString(Bundle bundle) {
        // A null or empty bundle gives "" rather than null, so a caller can append the result
        // without a null check.
        if (bundle == null || bundle.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        // first decides when to write '&' and is cleared only after a pair is written, so skipped
        // null values leave no stray separator; with keys a="1", b=null, c="x y" in that order the
        // result is "a=1&c=x+y".
        boolean first = true;
        Set<String> keys = bundle.keySet();

        for (String key : keys) {
            try {
                Object value = bundle.get(key);
                String stringValue = valueToString(value);

                if (stringValue != null) {
                    if (!first) {
                        result.append("&");
                    }

                    // URLEncoder turns a space into '+' and reserved characters into percent
                    // escapes, e.g. key "q" with value "a&b" becomes "q=a%26b", so values cannot
                    // break the '&' and '=' structure.
                    String encodedKey = URLEncoder.encode(key, "UTF-8");
                    String encodedValue = URLEncoder.encode(stringValue, "UTF-8");
                    result.append(encodedKey).append("=").append(encodedValue);

                    first = false;
                }
            } catch (UnsupportedEncodingException e) {
                ELog.error(TAG, "bundleToQueryString encoding error for key: " + key, e);
            }
        }

        return result.toString();
    }

    /**
     * 转换值为 JSON 兼容的类型
     * 基本类型直接返回，Bundle 递归转换，数组转换为 JSONArray，其他类型转为字符串
     */
    private static Object convertValue(Object value) throws JSONException {
        // Null maps to JSONObject.NULL because org.json removes the key when put() is given null.
        // Only String, int, long, float, double and boolean arrays become JSONArray. Other
        // arrays reach the final toString() and give Java's type@hash text.
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Bundle) {
            // A nested Bundle recurses through toJson, so the JSON nests objects as deeply as the
            // Bundles nest.
            return toJson((Bundle) value);
        }
        // 处理字符串类型
        if (value instanceof String) {
            return value;
        }
        // 处理数字、布尔类型
        if (value instanceof Boolean || value instanceof Integer || value instanceof Long
                || value instanceof Double || value instanceof Float) {
            return value;
        }
        // 处理字符串数组
        if (value instanceof String[]) {
            String[] array = (String[]) value;
            JSONArray jsonArray = new JSONArray();
            for (String item : array) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        // 处理整数数组
        if (value instanceof int[]) {
            int[] array = (int[]) value;
            JSONArray jsonArray = new JSONArray();
            for (int item : array) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        // 处理长整型数组
        if (value instanceof long[]) {
            long[] array = (long[]) value;
            JSONArray jsonArray = new JSONArray();
            for (long item : array) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        // 处理双精度数组
        if (value instanceof double[]) {
            double[] array = (double[]) value;
            JSONArray jsonArray = new JSONArray();
            for (double item : array) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        // 处理布尔数组
        if (value instanceof boolean[]) {
            boolean[] array = (boolean[]) value;
            JSONArray jsonArray = new JSONArray();
            for (boolean item : array) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        // 处理单精度数组
        if (value instanceof float[]) {
            float[] array = (float[]) value;
            JSONArray jsonArray = new JSONArray();
            for (float item : array) {
                // Each float is boxed before put because JSONArray has overloads for int, long,
                // double and boolean but none for float.
                jsonArray.put(Float.valueOf(item));
            }
            return jsonArray;
        }
        // 处理其他类型，转为字符串
        return value.toString();
    }

    /**
     * 将值转换为查询参数字符串
     * 支持基本类型、字符串、数组以及嵌套的 Bundle
     */
    private static String valueToString(Object value) {
        // Returning null here is what makes toQueryString leave the key out entirely, unlike an
        // empty array or empty Bundle, which both give "".
        if (value == null) {
            return null;
        }

        // 处理字符串类型
        if (value instanceof String) {
            return (String) value;
        }

        // 处理数字和布尔类型
        if (value instanceof Boolean || value instanceof Integer || value instanceof Long || value instanceof Double || value instanceof Float) {
            return value.toString();
        }

        // 处理字符串数组
        if (value instanceof String[]) {
            String[] array = (String[]) value;
            StringBuilder sb = new StringBuilder();
            // Elements are joined with ',' and no brackets, e.g. {"a","b"} gives "a,b", which
            // toQueryString then sends as "a%2Cb". A null element prints as "null", and an empty
            // array gives "", so the key still appears as "k=".
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array[i]);
            }
            return sb.toString();
        }
        // 处理整数数组
        if (value instanceof int[]) {
            int[] array = (int[]) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array[i]);
            }
            return sb.toString();
        }
        // 处理长整型数组
        if (value instanceof long[]) {
            long[] array = (long[]) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array[i]);
            }
            return sb.toString();
        }
        // 处理双精度数组
        if (value instanceof double[]) {
            double[] array = (double[]) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array[i]);
            }
            return sb.toString();
        }
        // 处理布尔数组
        if (value instanceof boolean[]) {
            boolean[] array = (boolean[]) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array[i]);
            }
            return sb.toString();
        }
        // 处理嵌套的 Bundle
        if (value instanceof Bundle) {
            // A nested Bundle becomes its own query string, which the caller then encodes again as
            // one value; e.g. inner {x:1} gives "x=1", which is sent as "k=x%3D1".
            return toQueryString((Bundle) value);
        }
        // 处理单精度数组
        if (value instanceof float[]) {
            float[] array = (float[]) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array[i]);
            }
            return sb.toString();
        }
        // 处理其他类型，调用 toString()
        return value.toString();
    }
}
