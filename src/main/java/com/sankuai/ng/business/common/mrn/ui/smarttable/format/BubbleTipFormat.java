/*
 * Draws a speech-bubble tip for a table cell: a rounded box plus a small triangular arrow whose
 * point sits at (centerX, bottom). drawTip asks the subclass whether to show a tip and for its
 * content, then measures it with the abstract measure methods and sizes the shared bounds
 * rectangle around it. It then draws the bubble above the point or, by rotating the canvas 180
 * degrees, below it, and subclasses paint the content through drawContent. One Paint, filled from
 * the TextStyle, serves both the bubble fill and the content; an optional tint recolors it for the
 * shape and resets it before the content is drawn.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.data.format.tip.TipFormat;
import com.sankuai.ng.widget.form.data.style.TextStyle;

public abstract class BubbleTipFormat<C, S> implements TipFormat<C, S> {

    private final int cornerRadius = ResourceHelper.getDimensionPixelSize(R.dimen.xn4);

    private final int arrowHeight = ResourceHelper.getDimensionPixelSize(R.dimen.yn10);

    private final int arrowWidth = ResourceHelper.getDimensionPixelSize(R.dimen.xn20);

    /**
     * 内容和边缘间隙
     */
    protected int gap;
    /**
     * 圆形内边距
     */
    private int padding;

    /**
     * 是否反转，默认false，显示在上面
     */
    private boolean flipped = false;

    /**
     * 0 means no tint: applyTint and resetTint then leave the paint as the TextStyle set it.
     */
    private int tintColor = 0;
    /**
     * Fraction from 0 to 1 turned into a paint alpha of alpha*255; it defaults to 0, so setting
     * only tintColor fills the bubble with alpha 0.
     */
    private float alpha;

    /**
     * Reused for every tip: drawTip overwrites it on each call, and the draw helpers and
     * drawContent read it, so it only holds the current tip's box.
     */
    private Rect bounds = new Rect();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTipFormat(TextStyle style) {
        style.fillPaint(paint);
        this.padding = ResourceHelper.getDimensionPixelSize(R.dimen.xn10);
        this.gap = ResourceHelper.getDimensionPixelSize(R.dimen.xn5);
    }

    /**
     * 字符内容高度
     */
    public abstract int measureHeight(S content);

    /**
     * 字符内容宽度
     */
    public abstract int measureWidth(S content);

    /**
     * 自定义绘制
     */
    public abstract void drawContent(Canvas canvas, Rect bounds, S content, int width, int height, Paint paint);

    @Override
    public void drawTip(Canvas canvas, float centerX, float bottom, Rect contentBound, C key, int position) {
        if (!isShowTip(key, position)) {
            return;
        }
        S content = format(key, position);

        int innerWidth = measureWidth(content);
        int innerHeight = measureHeight(content);

        // Padding goes on both sides, so the box is the content size plus 2*padding in each
        // direction.
        int paddingX = padding * 2;
        int paddingY = padding * 2;
        // 设置外框大小和位置
        bounds.left = (int) centerX - (innerWidth + paddingX) / 2;
        bounds.right = (int) centerX + (innerWidth + paddingX) / 2;
        // The box bottom sits arrowHeight above the arrow point but comes back down by
        // arrowWidth/8, so box and arrow base overlap. Example: bottom 200, arrowHeight 10,
        // arrowWidth 20 gives a box bottom of 192.
        bounds.bottom = (int) bottom - arrowHeight + arrowWidth / 8;
        bounds.top = bounds.bottom - (innerHeight + paddingY);

        // left偏差处理
        int offsetX = 0;
        // offsetX slides only the box sideways, toward the inside of contentBound, while the arrow
        // stays at centerX; the shift is reduced by half an arrow width. Example: centerX 50,
        // content width 60, padding 10 gives left 10; with contentBound.left 20 and arrowWidth 8
        // the shift is 20-10-4 = 6.
        if (bounds.left < contentBound.left) {
            // 左测超出边界
            offsetX = contentBound.left - bounds.left - arrowWidth / 2;
        } else if (bounds.right > contentBound.right) {
            // 右边超出边界
            offsetX = contentBound.right - bounds.right + arrowWidth / 2;
        }

        //tip的top小于列头
        if (bounds.top < contentBound.top) {
            // A box too high to fit goes below the point; the bottom check runs only when the top
            // fits, and the flipped flag, false by default, decides when both fit.
            drawBubbleBelow(canvas, centerX, bottom, content, innerWidth, innerHeight, offsetX);
        } else if (bounds.bottom > contentBound.bottom) {
            //tip的bottom大于表格底部，tip上翻
            drawBubbleAbove(canvas, centerX, bottom, content, innerWidth, innerHeight, offsetX);
        } else {
            if (flipped) {
                drawBubbleBelow(canvas, centerX, bottom, content, innerWidth, innerHeight, offsetX);
            } else {
                drawBubbleAbove(canvas, centerX, bottom, content, innerWidth, innerHeight, offsetX);
            }
        }
    }

    /**
     * 泡泡形气泡在上面
     */
    private void drawBubbleAbove(Canvas canvas, float centerX, float bottom, S content, int innerWidth, int innerHeight, int offsetX) {
        // save/restore undoes the translate so later drawing on the canvas is not shifted.
        canvas.save();
        applyTint();

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Triangle with its point at (centerX, bottom) and its base arrowHeight higher and
        // arrowWidth wide; it is drawn before the translate so the arrow keeps pointing at the
        // anchor.
        path.moveTo(centerX, bottom);
        path.lineTo(centerX - arrowWidth / 2, bottom - arrowHeight);
        path.lineTo(centerX + arrowWidth / 2, bottom - arrowHeight);
        path.close();
        canvas.drawPath(path, paint);

        canvas.translate(offsetX, 0);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius, cornerRadius, paint);
        // The tint is dropped before the content so drawContent does not inherit the tint color
        // filter.
        resetTint();
        drawContent(canvas, bounds, content, innerWidth, innerHeight, paint);
        canvas.restore();
    }

    /**
     * 泡泡形气泡在下面
     */
    private void drawBubbleBelow(Canvas canvas, float centerX, float bottom, S content, int innerWidth, int innerHeight, int offsetX) {
        canvas.save();
        // Rotating 180 degrees about the anchor mirrors the same shape below it, which is why the
        // arrow and box code match drawBubbleAbove.
        canvas.rotate(180, centerX, bottom);
        applyTint();

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        path.moveTo(centerX, bottom);
        path.lineTo(centerX - arrowWidth / 2, bottom - arrowHeight);
        path.lineTo(centerX + arrowWidth / 2, bottom - arrowHeight);
        path.close();
        canvas.drawPath(path, paint);

        // In the rotated frame x runs the other way, so -offsetX moves the box by +offsetX on
        // screen, the same direction as in drawBubbleAbove.
        canvas.translate(-offsetX, 0);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius, cornerRadius, paint);
        resetTint();
        paint.setColorFilter(null);

        // A second half turn about the box center turns the content upright again inside the
        // mirrored box.
        canvas.rotate(180, bounds.centerX(), bounds.centerY());
        drawContent(canvas, bounds, content, innerWidth, innerHeight, paint);
        canvas.restore();
    }

    private void applyTint() {
        if (tintColor != 0) {
            // SRC_IN keeps the shape's coverage but replaces its color with tintColor.
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
            paint.setColor(tintColor);
            paint.setAlpha((int) (alpha * 255.0F));
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void resetTint() {
        if (tintColor != 0) {
            paint.setColorFilter(null);
            // After a tint the paint is left white and opaque, not restored to the TextStyle
            // color.
            paint.setColor(ResourceHelper.getColor(R.color.white));
            paint.setAlpha(0xFF);
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * 设置tip的颜色
     *
     * @param tintColor
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * 设置tip的颜色alpha值，，需要同时调用setTintColor
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
