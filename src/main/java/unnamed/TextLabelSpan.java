/*
 * Measures and paints a list of text items: applyPaint sets anti-aliasing plus the chosen color
 * and size or the defaults, and measureWidth returns the drawn width of the item at the given
 * index.
 */
package unnamed;

import android.graphics.Paint;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TextLabelSpan extends PaintMeasurer {

    public static final int DEFAULT_COLOR = ResourceUtils3.getColor2(ColorResIds.widgetBrandColor);
    public static final int DEFAULT_TEXT_SIZE = ResourceUtils3.getDimenPixels(DimenRes3.xn12);

    private Integer color;
    private String text;
    // 当前字号
    private float textSize;
    private List<String> items;

    @Override
    public void applyPaint(Paint paint, int index) {
        paint.setAntiAlias(true);
        paint.setColor(getColor() != null ? getColor() : DEFAULT_COLOR);
        // A size of 0 or below counts as unset and falls back to DEFAULT_TEXT_SIZE, already in
        // pixels; a set size goes through DensityConverter.toPixels.
        paint.setTextSize(getTextSize() > 0 ? DensityConverter.toPixels(getTextSize()) : DEFAULT_TEXT_SIZE);
    }

    @Override
    public int measureWidth(Paint paint, int index) {
        // When CollectionChecks reports the list empty, or TextChecks the item, the width is 0; an
        // index past the list's end makes get throw.
        if (CollectionChecks.isEmpty(getItems())) {
            return 0;
        }
        String item = getItems().get(index);
        if (TextChecks.isEmpty(item)) {
            return 0;
        }
        int textWidth = (int) paint.measureText(item);
        return textWidth;
    }

    /**
     * 添加列表项
     */
    public void addItem(String item) {
        // The list is created on the first add, so getItems returns null until then.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public Integer getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public List<String> getItems() {
        return items;
    }

}
