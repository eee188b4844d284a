/*
 * A React view group whose visibility is set from Dynamic values turned into booleans by
 * MListExpressionManager. The condition setters show or hide it. The repeat, replace-style and
 * style setters accept a value and leave the view unchanged.
 */
package com.meituan.android.mrn.component.list.item;

import android.content.Context;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.views.view.ReactViewGroup;

public class MListExpression extends ReactViewGroup {

    public MListExpression(Context context) {
        super(context);
    }

    public void setRepeat(Dynamic counts) {

    }

    public void setReplaceStyle(Dynamic dcts) {

    }

    public void setStyle(Dynamic dcts) {

    }

    /**
     * This and setGoneCondition both map true to VISIBLE and false to GONE, so whichever runs last
     * decides the visibility.
     */
    public void setCondition(Dynamic dcts) {
        this.setVisibility(MListExpressionManager.converseDynamicToBoolean(dcts) ? VISIBLE : GONE);
    }

    public void setGoneCondition(Dynamic dcts) {
        this.setVisibility(MListExpressionManager.converseDynamicToBoolean(dcts) ? VISIBLE : GONE);
    }

    /**
     * Hiding with INVISIBLE rather than GONE keeps the view's space in the layout.
     */
    public void setHiddenCondition(Dynamic dcts) {
        this.setVisibility(MListExpressionManager.converseDynamicToBoolean(dcts) ? VISIBLE : INVISIBLE);
    }

    /**
     * Reversed sense: true hides the view with GONE, false shows it.
     */
    public void setInversion(Dynamic dcts) {
        this.setVisibility(!MListExpressionManager.converseDynamicToBoolean(dcts) ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
