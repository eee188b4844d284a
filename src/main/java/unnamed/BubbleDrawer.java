package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * To draw a bubble with an arrow
 *
 */
public abstract class BubbleDrawer<Cell, CellInfo> implements CellPainter<Cell, CellInfo> {

    /**
     * The corner radius and arrow size are read from resources once, when the drawer is created.
     */
    private final int cornerRadius = ResourceUtils3.getDimenPixels(DimenResources6.xn4);

    private final int arrowHeight = ResourceUtils3.getDimenPixels(DimenResources6.yn10);

    private final int arrowWidth = ResourceUtils3.getDimenPixels(DimenResources6.xn20);

    /**
     * When the bubble fits inside the clip both ways, this flag chooses drawing below the point.
     */
    private boolean flipped = false;

    protected int bubbleOffset;

    private int padding;

    private float alpha;

    /**
     * A tint color of 0 means no tint, and the paint keeps its label-style colour.
     */
    private int tintColor = 0;

    private Rect bounds = new Rect();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Instantiates a Bubble Drawer
     *
     * @param labelStyle the label style
     */
    public BubbleDrawer(LabelStyle labelStyle) {
        // One paint both fills the bubble and draws the content, so tint and reset must bracket
        // the shape drawing.
        labelStyle.applyTo(paint);
        padding = ResourceUtils3.getDimenPixels(DimenResources6.xn10);
        bubbleOffset = ResourceUtils3.getDimenPixels(DimenResources6.xn5);
    }

    /**
     * Get the bubble padding
     *
     * @return padding.
     */
    public int getPadding() {
        return padding;
    }

    /**
     * Get the paint.
     *
     * @return the paint
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * To get the bubble height of the object info
     *
     * @param cellInfo the object info
     * @return the height of the bubble
     */

    public abstract int measureHeight(CellInfo cellInfo);

    /**
     * To get the bubble width of the object info
     *
     * @param cellInfo the object info
     * @return the width of the bubble
     */
    public abstract int measureWidth(CellInfo cellInfo);

    /**
     * To draw content of the bubble
     *
     * @param canvas   the canvas
     * @param bounds   the bounds value of the bubble
     * @param cellInfo the object info
     * @param width    the width of the bubble
     * @param height   the height of the bubble
     * @param paint    the paint
     */
    public abstract void drawContent(Canvas canvas, Rect bounds, CellInfo cellInfo,
                                     int width, int height, Paint paint);

    /**
     * 重置画笔颜色
     */
    private void resetPaint() {
        // This only runs when tinted. It restores opaque white with no filter so the content is
        // not drawn in the tint colour and alpha.
        if (tintColor != 0) {
            paint.setColorFilter(null);
            paint.setColor(ResourceUtils3.getColor2(ColorResIds.white));
            paint.setAlpha(255);
        }
    }

    /**
     * To draw bubble while is flipped
     * 气泡旋转 180 度绘制，显示在当前点的下方
     *
     * @param canvas   the canvas
     * @param cx       the x position value of the center
     * @param cy       the y position value of the center
     * @param cellInfo the object info
     * @param width    the width of the bubble without padding
     * @param height   the height of the bubble without padding
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawFlipped(Canvas canvas, float cx, float cy, CellInfo cellInfo, int width,
                             int height, int move) {
        canvas.save();
        // Rotating 180 degrees around the point lets the same upward arrow and box be drawn, and
        // they land below the point.
        canvas.rotate(180f, cx, cy);
        applyTint();
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        //绘制气泡箭头
        path.moveTo(cx, cy);
        // The arrow's tip is at the point and its base is arrowHeight above it. With arrowWidth
        // 20, the base spans cx - 10 to cx + 10.
        path.lineTo(cx - arrowWidth / 2, cy - arrowHeight);
        path.lineTo(cx + arrowWidth / 2, cy - arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        // The canvas is rotated, so the sign is negated to shift the box the same way on screen as
        // drawNormal does.
        canvas.translate(-move, 0f);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius,
            cornerRadius, paint);
        resetPaint(); // reset color to white
        paint.setColorFilter(null);
        // Rotating back around the box centre makes the content read upright below the point.
        canvas.rotate(180f, bounds.centerX(), bounds.centerY());
        drawContent(canvas, bounds, cellInfo, width, height, paint);
        canvas.restore();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawNormal(Canvas canvas, float cx, float cy, CellInfo info, int width,
                            int height, int move) {
        canvas.save();
        applyTint();
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(cx, cy);
        path.lineTo(cx - arrowWidth / 2, cy - arrowHeight);
        path.lineTo(cx + arrowWidth / 2, cy - arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        canvas.translate(move, 0f);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius,
            cornerRadius, paint);
        resetPaint(); // reset color to white
        drawContent(canvas, bounds, info, width, height, paint);
        canvas.restore();
    }

    private void applyTint() {
        if (tintColor != 0) {
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
            paint.setColor(tintColor);
            // alpha is stored in the range 0 to 1: 0.5 gives (int)127.5 = 127. alpha defaults to
            // 0, so a tint without setAlpha fills fully transparent.
            paint.setAlpha((int) (alpha * 255));
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * This needs API 21 for drawRoundRect with float coordinates. Nothing is drawn unless
     * isCellSelectable passes.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawCell(Canvas canvas, float cx, float cy, Rect clip, Cell cell, int zIndex) {
        if (isCellSelectable(cell, zIndex)) {
            CellInfo info = getCellInfo(cell, zIndex);
            int width = measureWidth(info);
            int height = measureHeight(info);
            //首先计算出属性文本气泡的左右坐标,加上两倍的padding
            bounds.left = (int) cx - (width + padding * 2) / 2;
            bounds.right = (int) cx + (width + padding * 2) / 2;
            //然后计算出属性文本气泡的上下坐标,要算上小三角的高度
            bounds.bottom = (int) cy - arrowHeight + arrowWidth / 8;
            bounds.top = bounds.bottom - (height + padding * 2);
            int move = 0;
            // Only the box moves sideways and the arrow stays at cx. With clip.left 0, left -15
            // and arrowWidth 20, move is 5.
            if (bounds.left < clip.left) {
                move = clip.left - bounds.left - arrowWidth / 2;
            } else if (bounds.right > clip.right) {
                move = clip.right - bounds.right + arrowWidth / 2;
            }
            // Overflowing the top forces the downward bubble and overflowing the bottom forces the
            // upward one. Only when neither happens does the flipped flag decide.
            if (bounds.top < clip.top) { // 顶部超出裁剪区域时翻转
                drawFlipped(canvas, cx, cy, info, width, height, move);
            } else if (bounds.bottom > clip.bottom) {
                drawNormal(canvas, cx, cy, info, width, height, move);
            } else if (flipped) {
                drawFlipped(canvas, cx, cy, info, width, height, move);
            } else {
                drawNormal(canvas, cx, cy, info, width, height, move);
            }
        }
    }

    /**
     * Set the tint color of Bubble.
     *
     * @param tintColor the tint color of Bubble.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Set the alpha value of Bubble.
     *
     * @param alpha the alpha value, range from 0.0 to 1.0;
     */
    public void setAlpha(float alpha) {
        // The value is stored as given, and applyTint multiplies it by 255.
        this.alpha = alpha;
    }
}
