/*
 * Rewrites a JSON text so that integer values above 9007199254740991 become JSON strings, and
 * every other value is kept as it was. convert wraps convertJson and hands back the input
 * unchanged when it is empty or cannot be parsed. convertJson parses the top value and walks
 * objects and arrays depth first through the two private methods, which edit the parsed tree in
 * place before it is serialized again.
 */
package com.sankuai.ngboss.app.mrn;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonLargeNumberConverter {
    public static String convert(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return jsonStr;
        }
        // A parse failure leaves jsonStr as it was passed in, so callers always get text back and
        // never an exception.
        try {
            jsonStr = convertJson(jsonStr);
        } catch (JSONException e) {
            // do nothing
        }
        return jsonStr;
    }

    public static String convertJson(String json) throws JSONException {
        JSONTokener jsonTokener = new JSONTokener(json);
        Object object = jsonTokener.nextValue();
        if (object instanceof JSONObject) {
            convertObject((JSONObject) object);
        } else if (object instanceof JSONArray) {
            convertArray((JSONArray) object);
        }
        // A top-level primitive, such as a bare number, is not examined and is only serialized
        // again.
        return object.toString();
    }

    private static void convertObject(JSONObject jsonObj) throws JSONException {
        Iterator keys = jsonObj.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonObj.get(key);
            if (value instanceof JSONObject) {
                convertObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                convertArray((JSONArray) value);
            } else if (value instanceof Number) {
                try {
                    // longValue truncates fractions and saturates doubles, so 1e20 gives
                    // Long.MAX_VALUE and is turned into a string. By the same rule
                    // 9007199254740992 becomes "9007199254740992", while 12 or any negative value
                    // stays numeric.
                    long val = ((Number) value).longValue();
                    if (val > 9007199254740991L) {
                        jsonObj.put(key, value.toString());
                    }
                } catch (Exception e2) {
                    jsonObj.put(key, value.toString());
                }
            }
        }
    }

    private static void convertArray(JSONArray jsonArr) throws JSONException {
         for (int i = 0; i < jsonArr.length(); i++) {
             Object value = jsonArr.get(i);
             if (value instanceof JSONObject) {
                 convertObject((JSONObject) value);
             } else if (value instanceof JSONArray) {
                 convertArray((JSONArray) value);
             } else if (value instanceof Number) {
                 try {
                     long val = ((Number) value).longValue();
                     if (val > 9007199254740991L) {
                         // Replacing the value at index i keeps the array length, so the loop
                         // bound stays valid.
                         jsonArr.put(i, value.toString());
                     }
                 } catch (Exception e2) {
                     jsonArr.put(i, value.toString());
                 }
             }
         }
    }
}
