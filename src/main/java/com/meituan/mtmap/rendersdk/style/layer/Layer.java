/*
 * Wraps a map layer held by the native renderer behind the handle in nativePtr, and keeps the
 * layer's style properties as a Java JSONObject. Each getter and setter calls its native
 * counterpart only when InnerInitializer.canNativeBeUsed passes and the handle is nonzero;
 * otherwise it returns a fixed fallback or does nothing. Any Throwable is passed to
 * SdkExceptionHandler instead of reaching the caller. The property methods (setProperty,
 * setProperties, unset) change the Java object first, and updateProperties then sends the whole
 * object to the native side as one JSON string.
 */
package com.meituan.mtmap.rendersdk.style.layer;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import unnamed.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class Layer {

    public enum LayerType{
        Point,
        Polygon,
        Line,
        Raster
    }

    /**
     * Each value() is the int passed as the second argument of nativeSetOrder; setOrder(float)
     * without a type sends Auto, which is 0.
     */
    public enum LayerOrderType {
        Auto(0),
        Order2D(1),
        Order3D(100),
        OrderSymbol(200);

        private int value;

        private LayerOrderType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * A zero handle makes every guarded method skip its native call and take its fallback path.
     */
    private long nativePtr;

    /**
     * Holds the property state that updateProperties serialises in full; it may be null only if
     * the deprecated constructor threw before init.
     */
    private JSONObject properties;

    /**
     * Adopts an existing native handle and starts from an empty property object, so earlier native
     * properties are not mirrored here.
     */
    public Layer(long nativePtr) {
        this.nativePtr = nativePtr;
        init();
    }

    protected native void nativeInitialize(int type, String layerId, String sourceId);

    protected native int nativeGetLayerType();

    protected native String nativeGetLayerId();

    protected native boolean nativeIsVisibile();

    protected native void nativeSetVisibility(boolean isVisible);

    private native float nativeGetMinZoomLevel();

    private native float nativeGetMaxZoomLevel();

    protected native float nativeGetOrder();

    protected native void nativeSetOrder(float order, int orderType);

    private native void nativeSetMinZoomLevel(float zoomLevel);

    private native void nativeSetMaxZoomLevel(float zoomLevel);

    protected native void nativeSetProperties(String propertyJson);

    private native void nativeUnset(String propertyKey);

    @Override
    protected native void finalize() throws Throwable;

    /**
     * nativeInitialize is skipped when native code is unavailable, but init still runs. If
     * nativeInitialize throws, init is skipped and properties stays null until setProperty
     * recreates it.
     */
    @Deprecated
    public Layer(LayerType type, String layerId, String sourceId){
        try {
            if (InnerInitializer.canNativeBeUsed("Layer.Layer")) {
                nativeInitialize(type.ordinal(), layerId, sourceId);
            }
            init();
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Falls back to an empty string when native code is unavailable or the handle is zero.
     */
    @Deprecated
    public String getLayerId(){
        String layerId = "";
        try {
            if (InnerInitializer.canNativeBeUsed("Layer.getLayerId") && nativePtr != 0) {
                layerId = nativeGetLayerId();
            }
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
        return layerId;
    }

    /**
     * Returns Point when native code cannot be reached, but null when the call fails. A native
     * value outside 0..3, for example 4, throws ArrayIndexOutOfBoundsException, which is caught
     * here and gives null.
     */
    @Deprecated
    public LayerType getLayerType(){
        try {
            if (InnerInitializer.canNativeBeUsed("Layer.getLayerType") && nativePtr != 0) {
                int type = nativeGetLayerType();
                return LayerType.values()[type];
            }
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
            return null;
        }
        return LayerType.Point;
    }
    /**
     * Reports true when the native state cannot be read.
     */
    public boolean isVisibile() {
        boolean isVisibile = true;
        try {
            if (InnerInitializer.canNativeBeUsed("Layer.setVisibility") && nativePtr != 0) {
                isVisibile = nativeIsVisibile();
            }
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
        return isVisibile;
    }

    @Deprecated
    public void setVisibility(boolean isVisible){
        try {
            if(!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0){
                return;
            }
            nativeSetVisibility(isVisible);
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * The fallback is 2 when the native value cannot be read.
     */
    public float getMinZoomLevel() {
        float minZoomLevel = 2f;
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return minZoomLevel;
            }
            minZoomLevel = nativeGetMinZoomLevel();
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
        return minZoomLevel;
    }

    @Deprecated
    public void setMinZoomLevel(double zoomLevel) {
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return;
            }
            nativeSetMinZoomLevel((float)zoomLevel);
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * The fallback is 19 when the native value cannot be read.
     */
    public float getMaxZoomLevel() {
        float maxZoomLevel = 19f;
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return maxZoomLevel;
            }
            maxZoomLevel = nativeGetMaxZoomLevel();
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
        return maxZoomLevel;
    }

    @Deprecated
    public void setMaxZoomLevel(double zoomLevel) {
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return;
            }
            nativeSetMaxZoomLevel((float)zoomLevel);
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * The fallback is 0 when the native value cannot be read.
     */
    public float getOrder() {
        float order = 0f;
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return order;
            }
            order = nativeGetOrder();
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
        return order;
    }

    public void setOrder(float order) {
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return;
            }
            nativeSetOrder(order, LayerOrderType.Auto.value());
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void setOrder(float order, LayerOrderType orderType) {
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return;
            }
            nativeSetOrder(order, orderType.value());
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void setProperty(String key, Object value){
        setProperty(null, key, value);
    }

    /**
     * Ignores an empty key or a null value. A List is copied item by item into a JSONArray. A
     * nonempty category nests the entry, so setProperty("line", "width", 3) yields
     * {"line":{"width":3}}, and an existing non-object value under that category is replaced.
     * Every successful put resends the whole object. A JSONException is only printed and does not
     * reach SdkExceptionHandler.
     */
    @Deprecated
    public void setProperty(String category, String key, Object value){
        try {
            if(TextUtils.isEmpty(key) || value == null){
                return;
            }
            if (properties == null){
                init();
            }
            try {
                if (value instanceof List){
                    JSONArray valueArray = new JSONArray();
                    List<Object> valueList = (List<Object>) value;
                    for (Object valueItem : valueList){
                        valueArray.put(valueItem);
                    }
                    value = valueArray;
                }
                if (!TextUtils.isEmpty(category)){
                    JSONObject categoryValue = properties.optJSONObject(category);
                    if (categoryValue == null) {
                        categoryValue = new JSONObject();
                        properties.put(category, categoryValue);
                    }
                    categoryValue.put(key, value);
                }else {
                    properties.put(key, value);
                }
                updateProperties();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Looks only at top-level keys, so asking for a category name returns the whole nested
     * JSONObject.
     */
    public Object getPropertyForKey(String key){
        try {
            if(TextUtils.isEmpty(key) || properties == null){
                return null;
            }
            return properties.opt(key);
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
        return null;
    }

    /**
     * Keeps the caller's object by reference, so later setProperty calls modify it. A null
     * argument keeps the current object.
     */
    @Deprecated
    public void setProperties(JSONObject properties){
        if(properties == null){
            return;
        }

        this.properties = properties;
        updateProperties();
    }

    /**
     * Sends nothing when properties is null, and each call sends every key again, not only the
     * changed ones.
     */
    public void updateProperties(){
        try {
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return;
            }
            String propertyJson = null;
            if (properties != null) {
                propertyJson = properties.toString();
                if (propertyJson == null){
                    return;
                }
                nativeSetProperties(propertyJson);
            }
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Returns the live object; direct edits reach native code only on the next updateProperties.
     */
    @Deprecated
    public JSONObject getProperties(){
        return properties;
    }

    /**
     * Removes the key from properties and on the native side, so a later updateProperties does
     * not send it again.
     */
    public void unset(String propertyKey) {
        try {
            if (properties != null) {
                properties.remove(propertyKey);
            }
            // The Java-side removal above runs before this check, so the key is dropped locally
            // even when native code is unavailable. Only a top-level key is removed, not one
            // nested under a category.
            if (!InnerInitializer.canNativeBeUsed("Layer.setVisibility") || nativePtr == 0) {
                return;
            }
            nativeUnset(propertyKey);
        }catch (Throwable throwable){
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Replaces any existing properties with a new empty object.
     */
    private void init() {
        properties = new JSONObject();
    }
    public long getNativePtr() {
        return nativePtr;
    }
}
