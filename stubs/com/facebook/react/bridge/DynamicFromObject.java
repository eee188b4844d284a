// Stand-in for React Native's DynamicFromObject (the engine is not in this build): a Dynamic over
// a value as the stand-in maps and arrays hold it.
package com.facebook.react.bridge;

public class DynamicFromObject implements Dynamic {
    private final Object mValue;

    public DynamicFromObject(Object value) {
        mValue = value;
    }

    @Override
    public boolean isNull() {
        return mValue == null;
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) mValue;
    }

    @Override
    public double asDouble() {
        return ((Number) mValue).doubleValue();
    }

    @Override
    public int asInt() {
        return ((Number) mValue).intValue();
    }

    @Override
    public String asString() {
        return (String) mValue;
    }

    @Override
    public ReadableArray asArray() {
        return (ReadableArray) mValue;
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) mValue;
    }

    @Override
    public ReadableType getType() {
        return ReadableType.of(mValue);
    }

    @Override
    public void recycle() {
    }
}
