/*
 * Renders tag labels over form columns. The factory styles white, left-aligned text on a black
 * background at 0.8 alpha. Labels come from the tags of a BitmapOverlay stored as a TextItem's
 * extra; any other column or extra yields no labels and stays hidden.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Paint;

public class ItemLabelRenderer extends StringArrayRenderer<Column> {

    public static final ItemLabelRenderer createDefault() {
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.setColor(ResourceUtils3.getColor2(ColorResIds.white));
        labelStyle.setTextSize(ResourceUtils3.getDimenPixels(DimenResources6.xn14));
        labelStyle.setAlign(Paint.Align.LEFT);
        ItemLabelRenderer renderer = new ItemLabelRenderer(labelStyle);
        renderer.setBackgroundColor(ResourceUtils3.getColor2(ColorResIds.black));
        renderer.setBackgroundAlpha(0.8f);
        return renderer;
    }

    private ItemLabelRenderer(LabelStyle labelStyle) {
        super(labelStyle);
    }

    @Override
    public String[] getLabels(Column data, int position) {
        // The empty array serves both as the empty result and as the type template that toArray
        // fills or replaces.
        String[] ret = new String[]{};
        if (!(data instanceof TextItem)) {
            return ret;
        }
        TextItem item = (TextItem) data;
        if (!(item.getExtra() instanceof BitmapOverlay)) {
            return ret;
        }

        BitmapOverlay overlay = (BitmapOverlay) item.getExtra();
        if (overlay == null || CollectionUtils5.isEmpty(overlay.getTags())) {
            return ret;
        }
        return overlay.getTags().toArray(ret);
    }

    @Override
    public boolean isLabelVisible(Column data, int position) {
        if (!(data instanceof TextItem)) {
            return false;
        }
        TextItem item = (TextItem) data;
        if (!(item.getExtra() instanceof BitmapOverlay)) {
            return false;
        }

        BitmapOverlay overlay = (BitmapOverlay) item.getExtra();
        // A label shows only at position -1, so an overlay with tags at position 0 still returns
        // false.
        return overlay != null && !CollectionUtils5.isEmpty(overlay.getTags()) && position == -1;
    }
}
