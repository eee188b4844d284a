/*
 * Decorator that takes its bitmap from a TextItem's BitmapOverlay. getBitmap returns that
 * overlay's bitmap, and null for any other data. onDraw runs the base drawing first, then copies
 * this decorator's bounds into the overlay if the overlay has none yet.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class ImageTextDrawable extends DirectionalDecorator {
    private Context context;

    public ImageTextDrawable(Context context, int width, int height, int start, int end) {
        super(width, height, start, end);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas, Column data, Rect iconBounds, DecorationStyle style) {
        super.onDraw(canvas, data, iconBounds, style);
        if (!(data instanceof TextItem)) {
            return;
        }
        TextItem textItem = (TextItem) data;
        if (!(textItem.getOverlay() instanceof BitmapOverlay)) {
            return;
        }
        BitmapOverlay bo = (BitmapOverlay) textItem.getOverlay();
        // The bounds are set only once, and existing overlay bounds are kept. They are copied into
        // a new Rect, so later changes to this decorator's Rect do not move the overlay.
        if (getBounds() != null && bo.getBounds() == null) {
            bo.setBounds(new Rect(getBounds()));
        }
    }

    @Override
    protected Bitmap getBitmap(Column data) {
        if (data instanceof TextItem) {
            TextItem textItem = (TextItem) data;
            if (!(textItem.getOverlay() instanceof BitmapOverlay)) {
                return null;
            }
            BitmapOverlay bo = (BitmapOverlay) textItem.getOverlay();
            return bo.getBitmap();
        }
        return null;
    }
}
