// Stand-in for Yoga's YogaNodeJNI (the layout engine is not in this build): a layout node that
// keeps its style, children and measured size in Java; it lays nothing out itself.
package com.facebook.yoga;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.YogaNodeBase;

public class YogaNodeJNI extends YogaNodeBase {
    /** Style values by name ("width", "margin.LEFT", ...), as they were set. */
    private final LinkedHashMap<String, Object> mStyle = new LinkedHashMap<>();
    private final List<YogaNodeBase> mChildren = new ArrayList<>();
    private final YogaConfig mConfig;
    private Object mData;
    private YogaMeasureFunction mMeasureFunction;
    private YogaBaselineFunction mBaselineFunction;
    private float mMeasuredWidth;
    private float mMeasuredHeight;
    private boolean mHasNewLayout = true;
    private boolean mDirty;

    public YogaNodeJNI(YogaConfig config) {
        mConfig = config;
    }

    /** Returns the point value set under the key as a YogaValue, or undefined. */
    private YogaValue style(String key) {
        Object value = mStyle.get(key);
        if (value instanceof Float) {
            return new YogaValue((Float) value, false);
        }
        return YogaValue.UNDEFINED;
    }

    /** Returns the number set under the key, or 0. */
    private float number(String key) {
        Object value = mStyle.get(key);
        return value instanceof Float ? (Float) value : 0f;
    }

    @Override
    public YogaValue getStyleSize() {
        return style("width");
    }

    @Override
    public YogaValue getStyleDimension() {
        return style("height");
    }

    @Override
    public YogaDirection getStyleDirection() {
        Object value = mStyle.get("direction");
        return value == null ? YogaDirection.INHERIT : (YogaDirection) value;
    }

    @Override
    public float getLayoutLeft() {
        return number("position." + YogaEdge.LEFT);
    }

    @Override
    public float getLayoutTop() {
        return number("position." + YogaEdge.TOP);
    }

    @Override
    public float getLayoutBottom() {
        return number("position." + YogaEdge.TOP) + mMeasuredHeight;
    }

    @Override
    public float getLayoutHeight() {
        return mMeasuredHeight;
    }

    @Override
    public float getLayoutPadding(YogaEdge edge) {
        return number("padding." + edge);
    }

    @Override
    public void setData(Object data) {
        mData = data;
    }

    @Override
    public void addChildAt(YogaNodeBase child, int index) {
        mChildren.add(index, child);
        setDirty();
    }

    @Override
    public void removeAllChildren() {
        mChildren.clear();
        setDirty();
    }

    @Override
    public YogaNodeBase getChildAt(int index) {
        return mChildren.get(index);
    }

    @Override
    public void setDirection(YogaDirection direction) {
        mStyle.put("direction", direction);
        setDirty();
    }

    @Override
    public void setFlexDirection(YogaFlexDirection flexDirection) {
        mStyle.put("flexDirection", flexDirection);
        setDirty();
    }

    @Override
    public void setJustifyContent(YogaJustify justifyContent) {
        mStyle.put("justifyContent", justifyContent);
        setDirty();
    }

    @Override
    public void setAlignItems(YogaAlign alignItems) {
        mStyle.put("alignItems", alignItems);
        setDirty();
    }

    @Override
    public void setAlignSelf(YogaAlign alignSelf) {
        mStyle.put("alignSelf", alignSelf);
        setDirty();
    }

    @Override
    public void setAlignContent(YogaAlign alignContent) {
        mStyle.put("alignContent", alignContent);
        setDirty();
    }

    @Override
    public void setPositionType(YogaPositionType positionType) {
        mStyle.put("positionType", positionType);
        setDirty();
    }

    @Override
    public void setWrap(YogaWrap flexWrap) {
        mStyle.put("wrap", flexWrap);
        setDirty();
    }

    @Override
    public void setFlex(float flex) {
        mStyle.put("flex", flex);
        setDirty();
    }

    @Override
    public void setFlexGrow(float flexGrow) {
        mStyle.put("flexGrow", flexGrow);
        setDirty();
    }

    @Override
    public void setFlexShrink(float flexShrink) {
        mStyle.put("flexShrink", flexShrink);
        setDirty();
    }

    @Override
    public void setFlexBasis(float flexBasis) {
        mStyle.put("flexBasis", flexBasis);
        setDirty();
    }

    @Override
    public void setFlexBasisPercent(float percent) {
        mStyle.put("flexBasisPercent", percent);
        setDirty();
    }

    @Override
    public void setMargin(YogaEdge edge, float pixels) {
        mStyle.put("margin." + edge, pixels);
        setDirty();
    }

    @Override
    public void setPaddingEdge(YogaEdge edge, float padding) {
        mStyle.put("paddingEdge." + edge, padding);
        setDirty();
    }

    @Override
    public void setPaddingPercent(YogaEdge edge, float padding) {
        mStyle.put("paddingPercent." + edge, padding);
        setDirty();
    }

    @Override
    public void setBorderEdge(YogaEdge edge, float border) {
        mStyle.put("borderEdge." + edge, border);
        setDirty();
    }

    @Override
    public void setMarginPercent(YogaEdge edge, float percent) {
        mStyle.put("marginPercent." + edge, percent);
        setDirty();
    }

    @Override
    public YogaValue getMarginStyle(YogaEdge edge) {
        return style("margin." + edge);
    }

    @Override
    public void setMinWidth(float minWidth) {
        mStyle.put("minWidth", minWidth);
        setDirty();
    }

    @Override
    public void setMinHeight(float minHeight) {
        mStyle.put("minHeight", minHeight);
        setDirty();
    }

    @Override
    public void setMinHeightPercent(float minHeightPercent) {
        mStyle.put("minHeightPercent", minHeightPercent);
        setDirty();
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        mStyle.put("maxWidth", maxWidth);
        setDirty();
    }

    @Override
    public void setMaxHeight(float maxHeight) {
        mStyle.put("maxHeight", maxHeight);
        setDirty();
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        mStyle.put("aspectRatio", aspectRatio);
        setDirty();
    }

    @Override
    public void setMeasuredDimensions(float width, float height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
        mHasNewLayout = true;
    }

    @Override
    public boolean hasNewLayout() {
        return mHasNewLayout;
    }

    @Override
    public void setMeasureFunction(YogaMeasureFunction yogaMeasureFunction) {
        mMeasureFunction = yogaMeasureFunction;
    }

    @Override
    public boolean isBaselineDefined() {
        return mBaselineFunction != null;
    }

    @Override
    public boolean isReferenceBaseline() {
        return false;
    }

    @Override
    public void setBaselineFunction(YogaBaselineFunction baselineFunction) {
        mBaselineFunction = baselineFunction;
    }

    @Override
    public void setPosition(YogaEdge yogaEdge, float posValue) {
        mStyle.put("position." + yogaEdge, posValue);
        setDirty();
    }

    @Override
    public void unsetPosition(YogaEdge yogaEdge) {
        mStyle.remove("position." + yogaEdge);
        setDirty();
    }

    @Override
    public void setPositionPercent(YogaEdge yogaEdge, float percent) {
        mStyle.put("positionPercent." + yogaEdge, percent);
        setDirty();
    }

    @Override
    public void setWidth(float width) {
        mStyle.put("width", width);
        setDirty();
    }

    @Override
    public void setHeight(float height) {
        mStyle.put("height", height);
        setDirty();
    }

    @Override
    public void setDirty() {
        mDirty = true;
    }

    @Override
    public void setDisplay(YogaDisplay display) {
        mStyle.put("display", display);
        setDirty();
    }

    @Override
    public void setOverflow(YogaOverflow overflow) {
        mStyle.put("overflow", overflow);
        setDirty();
    }

    @Override
    public boolean isDirty() {
        return mDirty;
    }

    @Override
    public void free() {
        reset();
    }

    @Override
    public void copyStyle() {
        // Nothing to copy from: the stand-in keeps its style in this node only.
    }

    @Override
    public void reset() {
        mStyle.clear();
        mChildren.clear();
        mData = null;
        mMeasureFunction = null;
        mBaselineFunction = null;
        mMeasuredWidth = 0;
        mMeasuredHeight = 0;
        mHasNewLayout = true;
        mDirty = false;
    }

    @Override
    public void setPaddingAll(float padding) {
        mStyle.put("paddingAll", padding);
        setDirty();
    }

    @Override
    public void printTree() {
        Log.d("YogaNode", toString());
    }

    @Override
    public void setRowGap(float rowGap) {
        mStyle.put("rowGap", rowGap);
        setDirty();
    }

    @Override
    public void setColumnGap(float columnGap) {
        mStyle.put("columnGap", columnGap);
        setDirty();
    }

    @Override
    public void setGap(float gap) {
        mStyle.put("gap", gap);
        setDirty();
    }

    @Override
    public void setGapAll(float gap) {
        mStyle.put("gapAll", gap);
        setDirty();
    }

    @Override
    public String toString() {
        return "YogaNode{style=" + mStyle + ", children=" + mChildren.size() + ", config=" + mConfig + "}";
    }
}
