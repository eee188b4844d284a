// Stand-in for React Native's ReadableNativeMap (the engine is not in this build): a ReadableMap
// whose values live in the java.util map of NativeMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReadableNativeMap extends NativeMap implements ReadableMap {

    /** Returns the value under name, or throws NoSuchKeyException when the key is absent. */
    protected Object value(String name) {
        if (!mEntries.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mEntries.get(name);
    }

    @Override
    public boolean hasKey(String name) {
        return mEntries.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mEntries.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) value(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) value(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) value(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) mEntries.get(name);
    }

    @Override
    public ReadableNativeArray getArray(String name) {
        return (ReadableNativeArray) mEntries.get(name);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return (ReadableNativeMap) mEntries.get(name);
    }

    @Override
    public Dynamic getDynamic(String name) {
        return new DynamicFromObject(mEntries.get(name));
    }

    @Override
    public ReadableType getType(String name) {
        return ReadableType.of(value(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = mEntries.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : mEntries.entrySet()) {
            result.put(entry.getKey(), ReadableNativeArray.toPlain(entry.getValue()));
        }
        return result;
    }
}
