// Stand-in for React Native's Arguments (the engine is not in this build): makes the bridge's maps
// and arrays and converts them to and from Bundles and lists.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Arguments {

    /** Returns a new empty map. */
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** Returns a new empty array. */
    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** Returns a value in the form the stand-in maps and arrays hold: maps, lists and arrays converted. */
    static Object fromJavaValue(Object value) {
        if (value instanceof Map) {
            WritableMap map = createMap();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                ((WritableNativeMap) map).mEntries.put(String.valueOf(entry.getKey()), fromJavaValue(entry.getValue()));
            }
            return map;
        } else if (value instanceof Collection) {
            return fromList(new java.util.ArrayList<Object>((Collection<?>) value));
        } else if (value != null && value.getClass().isArray()) {
            return makeNativeArray(value);
        } else if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        } else if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    /** Returns an array holding the items of the list, each converted as fromJavaValue does. */
    public static WritableArray fromList(List list) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object item : list) {
            array.mValues.add(fromJavaValue(item));
        }
        return array;
    }

    /** Returns an array holding the items of a Java array or list. */
    public static WritableNativeArray makeNativeArray(Object objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects instanceof List) {
            for (Object item : (List<?>) objects) {
                array.mValues.add(fromJavaValue(item));
            }
        } else if (objects != null) {
            int length = java.lang.reflect.Array.getLength(objects);
            for (int i = 0; i < length; i++) {
                array.mValues.add(fromJavaValue(java.lang.reflect.Array.get(objects, i)));
            }
        }
        return array;
    }

    /** Returns a map holding the bundle's entries (nested bundles as maps, arrays and lists as arrays). */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.mEntries.put(key, fromJavaValue(bundle.get(key)));
            }
        }
        return map;
    }

    /** Returns a Bundle holding the map's entries (nested maps as Bundles, arrays as ArrayLists). */
    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator keys = readableMap.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, readableMap.getArray(key).toArrayList());
                    break;
            }
        }
        return bundle;
    }
}
