/*
 * Abstract surface for a Yoga layout node: style setters for flex, alignment, direction, margins,
 * padding, borders, position, size limits, gaps and aspect ratio; getters for computed layout and
 * style values; child-list management; measure and baseline callbacks; and lifecycle calls such as
 * reset and free. Edge-based members take a YogaEdge so each side is set or read on its own, and
 * several have a separate percent variant next to the plain value form. The static create method
 * picks the concrete JNI-backed node.
 */
package unnamed;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaBaselineFunction;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaNodeJNI;
import com.facebook.yoga.YogaNodeJNIBatching;
import com.facebook.yoga.YogaOverflow;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaWrap;
import com.facebook.yoga.YogaValue;

public abstract class YogaNodeBase {
    public abstract YogaValue getStyleSize();

    public abstract YogaValue getStyleDimension();

    public abstract YogaDirection getStyleDirection();

    public abstract float getLayoutLeft();

    public abstract float getLayoutTop();

    public abstract float getLayoutBottom();

    public abstract float getLayoutHeight();

    public abstract float getLayoutPadding(YogaEdge edge);

    public abstract void setData(Object data);

    /**
     * Children are taken as YogaNodeBase, so a tree is built only from nodes of this abstract
     * type.
     */
    public abstract void addChildAt(YogaNodeBase child, int index);

    public abstract void removeAllChildren();

    public abstract YogaNodeBase getChildAt(int index);

    public abstract void setDirection(YogaDirection direction);

    public abstract void setFlexDirection(YogaFlexDirection flexDirection);

    public abstract void setJustifyContent(YogaJustify justifyContent);

    public abstract void setAlignItems(YogaAlign alignItems);

    public abstract void setAlignSelf(YogaAlign alignSelf);

    public abstract void setAlignContent(YogaAlign alignContent);

    public abstract void setPositionType(YogaPositionType positionType);

    public abstract void setWrap(YogaWrap flexWrap);

    public abstract void setFlex(float flex);

    public abstract void setFlexGrow(float flexGrow);

    public abstract void setFlexShrink(float flexShrink);

    public abstract void setFlexBasis(float flexBasis);

    /**
     * Percent form of the flex basis, set through its own method beside the plain float in
     * setFlexBasis.
     */
    public abstract void setFlexBasisPercent(float percent);

    public abstract void setMargin(YogaEdge edge, float pixels);

    public abstract void setPaddingEdge(YogaEdge edge, float padding);

    public abstract void setPaddingPercent(YogaEdge edge, float padding);

    public abstract void setBorderEdge(YogaEdge edge, float border);

    public abstract void setMarginPercent(YogaEdge edge, float percent);

    public abstract YogaValue getMarginStyle(YogaEdge edge);

    public abstract void setMinWidth(float minWidth);

    public abstract void setMinHeight(float minHeight);

    public abstract void setMinHeightPercent(float minHeightPercent);

    public abstract void setMaxWidth(float maxWidth);

    public abstract void setMaxHeight(float maxHeight);

    public abstract void setAspectRatio(float aspectRatio);

    public abstract void setMeasuredDimensions(float width, float height);

    public abstract boolean hasNewLayout();

    /**
     * Takes a YogaMeasureFunction from the Yoga library, the hook a node uses to size its own
     * content.
     */
    public abstract void setMeasureFunction(YogaMeasureFunction yogaMeasureFunction);

    public abstract boolean isBaselineDefined();

    public abstract boolean isReferenceBaseline();

    /**
     * Pairs with isBaselineDefined and isReferenceBaseline to handle how a node's baseline is set.
     */
    public abstract void setBaselineFunction(YogaBaselineFunction baselineFunction);

    /**
     * Position is set per edge, either as a value here or as a percent below, and unsetPosition
     * clears one edge.
     */
    public abstract void setPosition(YogaEdge yogaEdge, float posValue);

    public abstract void unsetPosition(YogaEdge yogaEdge);

    public abstract void setPositionPercent(YogaEdge yogaEdge, float percent);

    public abstract void setWidth(float width);

    public abstract void setHeight(float height);

    public abstract void setDirty();

    public abstract void setDisplay(YogaDisplay display);

    public abstract void setOverflow(YogaOverflow overflow);

    public abstract boolean isDirty();

    public abstract void free();

    public abstract void copyStyle();

    public abstract void reset();

    public abstract void setPaddingAll(float padding);

    public abstract void printTree();

    public abstract void setRowGap(float rowGap);

    public abstract void setColumnGap(float columnGap);

    public abstract void setGap(float gap);

    public abstract void setGapAll(float gap);

    public static YogaNodeBase create(com.facebook.yoga.YogaConfig config) {
        // The static flag is read on each call, so changing it affects only nodes created
        // afterwards; earlier nodes keep the class chosen when they were made.
        return com.facebook.yoga.YogaConfig.useBatchingForLayoutOutputs ? new YogaNodeJNIBatching(config) : new YogaNodeJNI(config);
    }
}
