/*
 * A FrameLayout that clips its children to its own bounds with only the top two corners rounded.
 * The clip path is rebuilt when the size changes and when the radius is set, and dispatchDraw
 * applies it around the drawing of the children. The default radius comes from a dimension
 * resource.
 */
package com.sankuai.ngboss.mainfeature.main.ruyiAi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DimenRes2;

public class SlideModalRoundedCornerView extends FrameLayout {
    /**
     * Radius in pixels, as resolved by getDimension.
     */
    private float cornerRadius;
    private Path clipPath;

    /**
     * 用于在代码中直接创建对象 (new SlideModalRoundedCornerView(context))
     */
    public SlideModalRoundedCornerView(Context context) {
        super(context);
        initialize();
    }

    /**
     * 用于在 XML 中使用时的构造方法
     */
    public SlideModalRoundedCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * 用于在 XML 中使用，并带有自定义样式的构造方法
     */
    public SlideModalRoundedCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 统一的初始化方法，用于配置默认值和创建核心对象
     */
    private void initialize() {
        // 1. 从资源文件中获取默认圆角半径
        this.cornerRadius = getResources().getDimension(DimenRes2.ng_px40);

        // 2. 创建一次 Path 对象，以备复用
        this.clipPath = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 1. 保存当前画布状态
        canvas.save();

        // 2. 应用我们预先计算好的路径进行裁剪
        canvas.clipPath(clipPath);

        // 3. 调用父类方法来绘制其所有子 View
        super.dispatchDraw(canvas);

        // 4. 恢复画布
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        clipPath.reset();

        // 只有左上角和右上角为圆角
        var radius = this.cornerRadius;
        // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the four leading values round the top corners and the zeros keep the
        // bottom corners square.
        var radii = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        clipPath.addRoundRect(0, 0, w, h, radii, Path.Direction.CW);
    }

    /**
     * The clip path is rebuilt here for the current size, so a new radius shows on the next redraw.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        clipPath.reset();
        var radii = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        // Before the first layout, width and height are 0 and the path is empty until
        // onSizeChanged rebuilds it with the stored radius.
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), radii, Path.Direction.CW);
        invalidate();
    }
}
