/*
 * Collects request parameters as key/value lists whose values sit in ValueHolder objects, then
 * flattens them into a map for sending. Callers add fields with addRequiredField and
 * addOptionalField. toFieldMap checks isValid, copies the non-null optional values, then hands the
 * map to addFieldMap, which subclasses override to add their own entries. getFieldValue rebuilds
 * that map to look up one key. releaseValues refreshes every held value in the three lists and
 * then calls onRelease so subclasses can refresh holders of their own.
 */
package com.meituan.passport.pojo.request;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.meituan.passport.pojo.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ValueHolder;

/**
 * 请求基础信息
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BaseParams {
    /**
     * The kind of request these parameters are for, as the page that fills them sets it.
     */
    public unnamed.LoginRequestType requestType;

    /**
     * Each list is created on its first add, so any may be null and every reader checks for that;
     * no method in this class adds to extraFields.
     */
    List<KeyValue> requiredFields;
    List<KeyValue> extraFields;
    List<KeyValue> optionalFields;

    /**
     * Silently ignores an empty key or a null holder; duplicate keys stay as separate entries, and
     * in toFieldMap the later non-null value overwrites the earlier one.
     */
    public final void addOptionalField(String key, ValueHolder<String> holder) {
        if (TextUtils.isEmpty(key) || holder == null) {
            return;
        }
        if (optionalFields == null) {
            optionalFields = new ArrayList<>();
        }
        KeyValue keyValue = new KeyValue(key, holder);
        optionalFields.add(keyValue);
    }

    /**
     * Same rules as addOptionalField, but toFieldMap does not copy required fields; they are read
     * through getRequiredField.
     */
    public final void addRequiredField(String key, ValueHolder<String> holder) {
        if (TextUtils.isEmpty(key) || holder == null) {
            return;
        }
        if (requiredFields == null) {
            requiredFields = new ArrayList<>();
        }
        KeyValue keyValue = new KeyValue(key, holder);
        requiredFields.add(keyValue);
    }

    /**
     * Returns the first holder whose key matches, or null when the list is missing or nothing
     * matches.
     */
    public final ValueHolder<String> getRequiredField(@NonNull String key) {
        if (requiredFields != null) {
            for (KeyValue keyValue : requiredFields) {
                if (TextUtils.equals(key, keyValue.key)) {
                    return keyValue.value;
                }
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty map, when isValid is false.
     */
    public final Map<String, Object> toFieldMap() {
        if (!isValid()) {
            return null;
        }
        Map<String, Object> fieldMap = new HashMap<>();
        if (optionalFields != null) {
            for (KeyValue keyValue : optionalFields) {
                // Holders were checked non-null on add, so only the held value can be null, and
                // then the key is left out.
                putIfNotNull(fieldMap, keyValue.key, keyValue.value.getValue());
            }
        }
        addFieldMap(fieldMap);
        return fieldMap;
    }

    /**
     * Builds a fresh map on every lookup, so addFieldMap runs again each time; an invalid object,
     * a missing key or a non-String value all give null.
     */
    public final ValueHolder<String> getFieldValue(String key) {
        Map<String, Object> fieldMap = toFieldMap();
        Object value = null;
        if (fieldMap != null && !fieldMap.isEmpty()) {
            value = fieldMap.get(key);
        }
        if (value instanceof String) {
            return ValueHolder.of((String) value);
        }
        return null;
    }

    /**
     * The base version throws a NullPointerException, so any subclass that reaches toFieldMap with
     * isValid true must override this.
     */
    protected void addFieldMap(Map<String, Object> fieldMap) {
        throw null;
    }

    /**
     * Runs last in releaseValues, for holders kept outside the three lists.
     */
    protected void onRelease() {

    }

    public final void releaseValues() {
        if (requiredFields != null) {
            for (KeyValue keyValue : requiredFields) {
                keyValue.value.refresh();
            }
        }
        if (extraFields != null) {
            for (KeyValue keyValue : extraFields) {
                keyValue.value.refresh();
            }
        }
        if (optionalFields != null) {
            for (KeyValue keyValue : optionalFields) {
                keyValue.value.refresh();
            }
        }
        onRelease();
    }

    /**
     * Subclasses override this to gate toFieldMap; the base accepts everything.
     */
    public boolean isValid() {
        return true;
    }

    protected final void putIfNotNull(Map<String, Object> fieldMap, String key, Object value) {
        if (fieldMap != null && value != null) {
            fieldMap.put(key, value);
        }
    }
}
