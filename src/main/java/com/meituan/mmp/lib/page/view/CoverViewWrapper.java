/*
 * Hosts a single content view and adapts it for callers. When the content is a CoverScrollView,
 * children added through the wrapper go into that scroll view instead. Callers can get the content
 * back typed as a PageBackInterceptor or a CoverComponent when its runtime class matches, and
 * otherwise get null. A position array is stored by reference and later compared by value.
 */
package com.meituan.mmp.lib.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.mmp.lib.api.coverview.CoverComponent;
import com.meituan.mmp.lib.api.coverview.CoverScrollView;
import com.meituan.mmp.lib.page.coverview.PageBackInterceptor;
import com.meituan.msi.view.MsiCoverViewWrapper;

import java.util.Arrays;

public class CoverViewWrapper extends MsiCoverViewWrapper {
    /**
     * Stored as passed, with no copy, so later changes to the caller's array show up in
     * hasPositionData.
     */
    float[] positionData;

    public CoverViewWrapper(Context context) {
        super(context);
    }

    public CoverViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverViewWrapper(Context context, View content) {
        super(context, content);
    }

    @Override
    public void addView(View child, int index) {
        // A scroll-view content takes the child itself, so the child is placed inside the
        // scrolling area rather than beside it in the wrapper.
        if (content instanceof CoverScrollView) {
            ((CoverScrollView) content).addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    public final PageBackInterceptor getPageBackInterceptor() {
        return content instanceof PageBackInterceptor ? (PageBackInterceptor) content : null;
    }

    public void setPositionData(float[] positionData) {
        this.positionData = positionData;
    }

    /**
     * Compares element by element, so a new array {1f, 2f} matches a stored {1f, 2f}, and two
     * nulls also match.
     */
    public boolean hasPositionData(float[] positionData) {
        return Arrays.equals(positionData, this.positionData);
    }

    public CoverComponent getCoverComponent(Class<CoverComponent> type) {
        try {
            // Checks against the content's runtime class. Any exception, such as a null content,
            // also yields null.
            if (type.isAssignableFrom(content.getClass())) {
                return (CoverComponent) content;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
