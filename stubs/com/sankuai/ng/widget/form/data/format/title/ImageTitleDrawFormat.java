// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.title;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;

/**
 * A column title with an image beside its text. The image is the column's bitmap, or else the
 * drawable resource it names; direction says on which side of the text it stands.
 */
public abstract class ImageTitleDrawFormat extends TitleDrawFormat {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final int imageWidth;
    private final int imageHeight;
    private final int direction;
    private final int drawPadding;
    private Rect imageRect;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImageTitleDrawFormat(int imageWidth, int imageHeight, int direction, int drawPadding) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.direction = direction;
        this.drawPadding = drawPadding;
    }

    protected abstract Context getContext();

    /** Drawable resource of the column's image, 0 for none. */
    protected abstract int getResourceId(Column column);

    /** The column's image, or null to use getResourceId. */
    protected Bitmap getBitmap(Column column) {
        int id = getResourceId(column);
        return id == 0 || getContext() == null ? null : BitmapFactory.decodeResource(getContext().getResources(), id);
    }

    /** Where the image was last drawn, or null before it was drawn. */
    public Rect getImageRect() {
        return imageRect;
    }

    private boolean horizontal() {
        return direction == LEFT || direction == RIGHT;
    }

    @Override
    public int measureWidth(Column column, TableConfig config) {
        int text = super.measureWidth(column, config);
        return horizontal() ? text + imageWidth + drawPadding : Math.max(text, imageWidth);
    }

    @Override
    public int measureHeight(TableConfig config) {
        int text = super.measureHeight(config);
        return horizontal() ? Math.max(text, imageHeight) : text + imageHeight + drawPadding;
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect cellRect, TableConfig config) {
        Bitmap bitmap = getBitmap(column);
        if (bitmap == null) {
            super.draw(canvas, column, cellRect, config);
            return;
        }
        Rect text = new Rect(cellRect);
        int cx = cellRect.centerX();
        int cy = cellRect.centerY();
        Rect image;
        switch (direction) {
            case LEFT:
                image = new Rect(cellRect.left, cy - imageHeight / 2, cellRect.left + imageWidth, cy + imageHeight / 2);
                text.left = image.right + drawPadding;
                break;
            case TOP:
                image = new Rect(cx - imageWidth / 2, cellRect.top, cx + imageWidth / 2, cellRect.top + imageHeight);
                text.top = image.bottom + drawPadding;
                break;
            case BOTTOM:
                image = new Rect(cx - imageWidth / 2, cellRect.bottom - imageHeight, cx + imageWidth / 2, cellRect.bottom);
                text.bottom = image.top - drawPadding;
                break;
            default:
                image = new Rect(cellRect.right - imageWidth, cy - imageHeight / 2, cellRect.right, cy + imageHeight / 2);
                text.right = image.left - drawPadding;
                break;
        }
        super.draw(canvas, column, text, config);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        imageRect = image;
    }
}
