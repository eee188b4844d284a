/*
 * Draws a bitmap centred in a cell's rectangle. The bitmap is shrunk to fit the fixed width and
 * height while keeping its aspect ratio, then multiplied by the style's zoom. Subclasses supply
 * each cell's bitmap. Before the bitmap is drawn, onDraw calls drawCustom so the style's item
 * painter can paint the cell. getSectionHeight and getItemOffset report the fixed width and
 * height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 图片Cell绘制
 */
public abstract class BitmapDrawer implements ItemDecorator {

    /**
     * 是否启用自定义绘制
     */
    private boolean visible = true;

    /**
     * 图片规定的宽度
     */
    private int width = 0;

    /**
     * 图片规定的高度
     */
    private int height = 0;

    /**
     * The two rectangles are reused on every draw; getDstRect returns the target area of the last
     * draw.
     */
    private Rect dstRect;

    private Rect srcRect;

    public BitmapDrawer(int width, int height) {
        this.width = width;
        this.height = height;

        srcRect = new Rect();
        dstRect = new Rect();
    }

    @Override
    public void onDraw(Canvas c, CellItem column, Rect field, DecorationStyle decorationStyle) {
        Paint paint = decorationStyle.getPaint();
        // This runs before the null-bitmap check, so the painter still draws cells that have no
        // bitmap.
        drawCustom(c, column, field, decorationStyle);
        Bitmap bitmap = getBitmap(column);
        if (bitmap == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // srcRect always covers the whole bitmap; the reduced srcWidth and srcHeight below only
        // size the destination.
        srcRect.set(0, 0, srcWidth, srcHeight);

        // Example: a 200x50 bitmap with limits 100x50 gives wScale 2 and hScale 1. The width
        // branch is taken, so the bitmap is drawn at 100x25.
        float wScale = (float) srcWidth / width;
        float hScale = (float) srcHeight / height;
        // A bitmap that fits within both limits is not enlarged and keeps its own size before
        // zoom.
        if (wScale > 1 || hScale > 1) { // 图片的实际尺寸大于限定的尺寸，则按比例绘制，即保持高宽的比例
            if (wScale > hScale) {
                srcWidth = (int) (srcWidth / wScale);
                srcHeight = (int) (srcHeight / wScale);
            } else {
                srcHeight = (int) (srcHeight / hScale);
                srcWidth = (int) (srcWidth / hScale);
            }
        }
        // The compound assignment truncates back to int; for example, a zoom of 1.5 turns 25 into
        // 37.
        srcWidth *= decorationStyle.getZoom();
        srcHeight *= decorationStyle.getZoom();
        // Example: a field 120 wide from x=0 with srcWidth 100 gives left 10, so the bitmap spans
        // 10 to 110; a bitmap wider than the field gives a negative offset and overflows it.
        int left = (field.right - field.left - srcWidth) / 2;
        int top = (field.bottom - field.top - srcHeight) / 2;
        dstRect.left = field.left + left;
        dstRect.top = field.top + top;
        // Right and bottom are measured back from the field's far edges, so an odd leftover goes
        // to the bitmap: a field 101 wide with srcWidth 100 gives left 0 and a 101-wide target.
        dstRect.right = field.right - left;
        dstRect.bottom = field.bottom - top;

        c.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    protected abstract Bitmap getBitmap(CellItem column);

    /**
     * Returns false and draws nothing when setVisible(false) was called or the style has no
     * painter; the bitmap itself is drawn in either case.
     */
    public boolean drawCustom(Canvas canvas, CellItem column, Rect field, DecorationStyle decorationStyle) {
        ItemPainter<CellItem> painter = decorationStyle.getItemPainter();
        if (!visible || painter == null) {
            return false;
        }
        Paint paint = decorationStyle.getPaint();
        painter.drawItem(canvas, field, column, paint);
        return true;
    }

    @Override
    public int getSectionHeight(CellItem column, DecorationStyle decorationStyle) {
        return width;
    }

    @Override
    public int getItemOffset(DecorationStyle style) {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rect getDstRect() {
        return dstRect;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
