/*
 * Builds a guide view from a layout resource and places it beside a highlighted rectangle inside a
 * FrameLayout parent, by turning that rectangle into margins and a gravity. createView inflates
 * the layout without attaching it and runs the two hooks. It then asks guideProvider for the
 * highlight rectangle in the parent's coordinates and converts it to a MarginInfo. Subclasses may
 * change that MarginInfo in adjustMargins before it is added onto the view's own layout params.
 * guideProvider must be set before createView, since computeMargins reads it directly.
 */
package com.sankuai.ngboss.ui.guide.model;

import android.graphics.RectF;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.ui.guide.core.GuideController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.GuideLogger;
import unnamed.Highlight;

public class RelativeGuide {

    /**
     * Limits gravity arguments to the four sides; with SOURCE retention the check is only done by
     * lint and the compiler, not at run time.
     */
    @IntDef({Gravity.TOP, Gravity.LEFT, Gravity.RIGHT, Gravity.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    @interface LimitGravity {
    }

    /**
     * margin值和界面间的距离
     */
    public int marginOffset;
    /**
     * The side of the highlight on which the guide view is placed, passed to computeMargins on
     * each createView.
     */
    public int gravity;
    @LayoutRes
    public int layoutRes;

    /**
     * Supplies the highlight rectangle, measured against the parent passed to getRect.
     */
    public Highlight guideProvider;


    public RelativeGuide(@LayoutRes int layoutRes, @LimitGravity int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }



    /**
     * Holds the computed placement; gravity stays 0 for the BOTTOM and RIGHT cases, so those
     * margins are measured from the parent's top and left edges.
     */
    public static class MarginInfo {

        public int leftMargin;

        public int topMargin;

        public int rightMargin;

        public int bottomMargin;

        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{" +
                    "leftMargin=" + leftMargin +
                    ", topMargin=" + topMargin +
                    ", rightMargin=" + rightMargin +
                    ", bottomMargin=" + bottomMargin +
                    ", gravity=" + gravity +
                    '}';
        }
    }

    /**
     * Turns the highlight rectangle into margins, so the view sits marginOffset away from the
     * chosen side and lines up with the rectangle's left or top edge.
     */
    private MarginInfo computeMargins(@LimitGravity int gravity, ViewGroup parent, View child) {
        MarginInfo resultMargin = new MarginInfo();
        RectF rect = guideProvider.getRect(parent);
        switch (gravity) {
            case Gravity.TOP:
                // 子视图在高亮区域的上边,所以按底部对齐
                resultMargin.gravity = Gravity.BOTTOM;
                // Measured up from the parent's bottom: parent height 1000, rect.top 400 and
                // offset 20 give bottomMargin 620, so the view's bottom sits 20px above the
                // highlight.
                resultMargin.bottomMargin = (int) (parent.getHeight() - rect.top + marginOffset);
                resultMargin.leftMargin = (int) rect.left;
                break;
            case Gravity.BOTTOM:
                resultMargin.topMargin = (int) (rect.bottom + marginOffset);
                resultMargin.leftMargin = (int) rect.left;
                break;
            case Gravity.RIGHT:
                // Starts the view marginOffset to the right of the highlight and aligns its top
                // with the highlight's top.
                resultMargin.leftMargin = (int) (rect.right + marginOffset);
                resultMargin.topMargin = (int) rect.top;
                break;
            case Gravity.LEFT:
                // 子视图在高亮区域的左边,所以按右边对齐
                resultMargin.gravity = Gravity.RIGHT;
                // Measured in from the parent's right edge: width 720, rect.left 300 and offset 16
                // give rightMargin 436, so the view's right edge sits 16px left of the highlight.
                resultMargin.rightMargin = (int) (parent.getWidth() - rect.left + marginOffset);
                resultMargin.topMargin = (int) rect.top;
            default:
                break;
        }
        return resultMargin;
    }

    /**
     * Final, so the placement steps always run in this order; subclasses customise through the
     * three hooks instead.
     */
    public final View createView(final ViewGroup parent, GuideController guideController) {
        // Passing the parent lets the XML layout params be created as the parent's type; false
        // leaves adding the view to the caller.
        View childView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        onViewInflated(childView);
        onViewCreated(childView, guideController);
        // The cast needs the parent to produce FrameLayout.LayoutParams; any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
        MarginInfo marginInfo = computeMargins(gravity, parent, childView);
        GuideLogger.log(marginInfo.toString());
        // Runs after logging, so the log shows the default margins and not the adjusted ones.
        adjustMargins(marginInfo, parent, childView);
        layoutParams.gravity = marginInfo.gravity;
        // The computed margins are added to any margins declared in the layout XML instead of
        // replacing them.
        layoutParams.leftMargin += marginInfo.leftMargin;
        layoutParams.topMargin += marginInfo.topMargin;
        layoutParams.rightMargin += marginInfo.rightMargin;
        layoutParams.bottomMargin += marginInfo.bottomMargin;
        childView.setLayoutParams(layoutParams);
        return childView;
    }

    /**
     * 在将要添加到parent时调用
     */
    @Deprecated
    protected void onViewInflated(View view) {

    }

    /**
     * Called after onViewInflated and before margins are computed, so a subclass can fill in the
     * view and reach the controller.
     */
    protected void onViewCreated(View view, GuideController guideController) {

    }

    /**
     * @param marginInfo 默认计算出来的间距
     * @param parent     用于当做参数实际位置子view的父控件, 即获取其中一项高亮区域的位置
     * @param child      被布局的view
     */
    protected void adjustMargins(MarginInfo marginInfo, ViewGroup parent, View child) {
        // for subclass override
    }
}
