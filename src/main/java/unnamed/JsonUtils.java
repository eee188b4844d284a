/*
 * Converts between JSON text and nested HashMap and ArrayList values, and separately reads and
 * writes any object through Gson. The org.json path turns a HashMap into a JSONObject, recursing
 * into nested maps, lists, and primitive or String arrays. It parses text back into maps of maps
 * and lists, and returns an empty string or empty map on any failure. The Gson path writes any
 * value, reads it back into a given Type, and reports write failures as TypeTransferException.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

public class JsonUtils {
    /**
     * Any failure returns an empty string instead of an exception, including a null dict.
     */
    public static <T> String toJson(HashMap<String, T> dict) {
        try {
            org.json.JSONObject jObject = mapToJsonObject(dict);
            if (jObject == null) {
                return "";
            } else {
                return jObject.toString();
            }
        } catch (Throwable ignored) {

        }
        return "";
    }

    /**
     * Boxes each element into a new ArrayList so that listToJsonArray handles every array kind the
     * same way. For example, int[]{1, 2} becomes the list [1, 2]. A String[] is copied into a
     * list, and any other type gives null.
     */
    private static ArrayList<?> toPrimitiveArrayList(Object array) {
        if (array instanceof byte[]) {
            ArrayList<Byte> arrayList = new ArrayList<>();
            for (Byte b : (byte[]) array) {
                arrayList.add(b);
            }
            return arrayList;
        }

        if (array instanceof short[]) {
            ArrayList<Short> arrayList = new ArrayList<>();
            for (Short s : (short[]) array) {
                arrayList.add(s);
            }
            return arrayList;
        }

        if (array instanceof int[]) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (Integer integer : (int[]) array) {
                arrayList.add(integer);
            }
            return arrayList;
        }

        if (array instanceof long[]) {
            ArrayList<Long> arrayList = new ArrayList<>();
            for (Long aLong : (long[]) array) {
                arrayList.add(aLong);
            }
            return arrayList;
        }

        if (array instanceof float[]) {
            ArrayList<Float> arrayList = new ArrayList<>();
            for (Float f : (float[]) array) {
                arrayList.add(f);
            }
            return arrayList;
        }

        if (array instanceof double[]) {
            ArrayList<Double> arrayList = new ArrayList<>();
            for (Double aDouble : (double[]) array) {
                arrayList.add(aDouble);
            }
            return arrayList;
        }

        if (array instanceof char[]) {
            ArrayList<Character> arrayList = new ArrayList<>();
            for (Character character : (char[]) array) {
                arrayList.add(character);
            }
            return arrayList;
        }

        if (array instanceof boolean[]) {
            ArrayList<Boolean> arrayList = new ArrayList<>();
            for (Boolean b : (boolean[]) array) {
                arrayList.add(b);
            }
            return arrayList;
        }

        if (array instanceof String[]) {
            return new ArrayList<>(Arrays.asList((String[]) array));
        }
        return null;
    }

    /**
     * Must accept exactly the types that toPrimitiveArrayList converts. A type accepted here but
     * missing there would make mapToJsonObject pass null into listToJsonArray.
     */
    private static boolean isPrimitiveArray(Object array) {
        return (array instanceof byte[]) ||
                (array instanceof short[]) ||
                (array instanceof int[]) ||
                (array instanceof long[]) ||
                (array instanceof float[]) ||
                (array instanceof double[]) ||
                (array instanceof char[]) ||
                (array instanceof boolean[]) ||
                (array instanceof String[]);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Object> jsonArrayToList(JSONArray array) throws Throwable {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (int i = 0, size = array.length(); i < size; i++) {
            Object object = array.opt(i);
            if (object instanceof JSONObject) {
                object = jsonObjectToMap((JSONObject) object);
            } else if (object instanceof JSONArray) {
                object = jsonArrayToList((JSONArray) object);
            }

            arrayList.add(object);
        }
        return arrayList;
    }

    @SuppressWarnings("unchecked")
    private static JSONArray listToJsonArray(ArrayList<Object> arrayList) throws Throwable {
        JSONArray array = new JSONArray();
        for (Object obj : arrayList) {
            if (obj instanceof HashMap) {
                obj = mapToJsonObject((HashMap) obj);
            } else if (obj instanceof ArrayList) {
                obj = listToJsonArray((ArrayList<Object>) obj);
            }
            array.put(obj);
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <T> HashMap<String, T> fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }

        try {
            // wrap a top-level array so it can be parsed as an object
            if (json.startsWith("[") && json.endsWith("]")) {
                json = "{\"fakelist\":" + json + "}";
            }
            // 使用JSONObject解析json
            JSONObject jObject = new JSONObject(json);
            return jsonObjectToMap(jObject);
        } catch (Throwable ignored) {

        }
        return new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static <T> HashMap<String, T> jsonObjectToMap(JSONObject jObject) throws Throwable {
        HashMap<String, T> result = new HashMap<>();
        Iterator<String> it = jObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = jObject.opt(key);
            if (JSONObject.NULL.equals(value)) {
                value = null;
            }
            if (value == null) {
                continue;
            }
            if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }
            result.put(key, (T) value);
        }
        return result;
    }

    /**
     * Converts HashMap, ArrayList, and primitive or String array values; anything else goes to
     * JSONObject.put as it is. An array is first boxed into a list and then built into a
     * JSONArray, so double[]{1.5} becomes [1.5]. A null value makes JSONObject.put drop the key.
     */
    private static <T> JSONObject mapToJsonObject(HashMap<String, T> map) throws Throwable {
        JSONObject jObject = new JSONObject();
        Set<Map.Entry<String, T>> entrySet = map.entrySet();
        for (Map.Entry<String, T> entry : entrySet) {
            Object object = entry.getValue();
            if (entry.getValue() instanceof HashMap) {
                object = mapToJsonObject((HashMap) entry.getValue());
            } else if (entry.getValue() instanceof ArrayList) {
                object = listToJsonArray((ArrayList<Object>) entry.getValue());
            } else if (isPrimitiveArray(entry.getValue())) {
                object = toPrimitiveArrayList(entry.getValue());
                object = listToJsonArray((ArrayList<Object>) object);
            }

            jObject.put(entry.getKey(), object);
        }
        return jObject;
    }

    /**
     * Is the single Gson instance used by both Gson-based methods.
     */
    private static final Gson GSON = new Gson();

    /**
     * Writes any value as JSON through Gson, for the cross-process calls. A value Gson cannot
     * write is reported as TypeTransferException.
     */
    public static String toJson(Object value) throws TypeTransferException {
        // Only a RuntimeException from Gson is turned into TypeTransferException. It is created
        // from the value's class name, or from the text null when the value is null.
        try {
            return GSON.toJson(value);
        } catch (RuntimeException e) {
            throw TypeTransferException.create(value == null ? "null" : value.getClass().getName());
        }
    }

    /**
     * Reads JSON written by toJson(Object) back into the given type.
     */
    public static Object fromJson(String json, Type type) {
        // Unlike toJson(Object), failures here are not wrapped, so whatever Gson throws on bad
        // input reaches the caller.
        return GSON.fromJson(json, type);
    }
}
