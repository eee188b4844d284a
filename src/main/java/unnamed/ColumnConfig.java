/*
 * Holds one table column's settings and turns them into drawing objects: the alignment codes
 * become Paint.Align values, the subtotal mode picks an aggregator, and numberOfLines together
 * with width picks a cell renderer. Lombok generates the remaining getters, equals, hashCode and
 * toString, and Keep retains the class under code shrinking.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Paint;

import com.google.gson.JsonObject;
import android.support.annotation.Keep;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Keep
@Getter
@EqualsAndHashCode
@ToString
public class ColumnConfig {
    private String title;
    private String fieldName;
    /**
     * Width in dp. It is converted to pixels for the renderers, and a value of zero or less counts
     * as unset.
     */
    private float width;
    private int titleAlign; // 表头对齐方式，0=left,1=center,2=right
    private int contentAlign; // 内容对齐方式，0=left,1=center,2=right
    private Integer numberOfLines; // 列内行数
    private boolean fixed;
    private String totalMode; // 小计模式
    private String total;
    private JsonObject titleExtra;
    private JsonObject extra;

    public float getWidth() {
        return width;
    }

    /**
     * Matches the code against the Paint.Align ordinals LEFT 0, CENTER 1 and RIGHT 2, so 2 gives
     * RIGHT. Any other value, such as 5 or -1, falls back to LEFT.
     */
    private Paint.Align toAlign(int align) {
        Paint.Align result;
        if (Paint.Align.LEFT.ordinal() == align) {
            result = Paint.Align.LEFT;
        } else if (Paint.Align.CENTER.ordinal() == align) {
            result = Paint.Align.CENTER;
        } else if (Paint.Align.RIGHT.ordinal() == align) {
            result = Paint.Align.RIGHT;
        } else {
            result = Paint.Align.LEFT;
        }
        return result;
    }

    public Paint.Align getTitleAlignment() {
        return toAlign(getTitleAlign());
    }

    public Paint.Align getContentAlignment() {
        return toAlign(getContentAlign());
    }

    public int getContentAlign() {
        return contentAlign;
    }

    /**
     * 创建聚合器
     */
    public Sink2 createAggregator(Column<String> columnInfo) {
        // Modes are compared case-sensitively, so a null, unknown or differently cased mode yields
        // null and callers must handle a column with no subtotal. The custom mode wraps the fixed
        // total text.
        if ("sum".equals(getTotalMode())) {
            return new CountAccumulator();
        } else if ("count".equals(getTotalMode())) {
            return new UniqueCountCollector<>(columnInfo);
        } else if ("custom".equals(getTotalMode())) {
            return new StringValueHolder(getTotal());
        }
        return null;
    }

    /**
     * Picks a renderer from numberOfLines. Unset needs a width and gives a TextCellRenderer with a
     * minimum height. Above 1 needs a width and gives a TextBitmapRenderer with that line count.
     * Exactly 1 sizes to content when width is unset, or else builds a fixed-width
     * TextLabelRenderer styled from the item. Zero or less throws. Example: 3 lines at width 120
     * give a TextBitmapRenderer of 120 dp in pixels and 3 lines.
     */
    public ChartRenderer createRenderer(final TextItem<String> item) {
        if (getNumberOfLines() == null) {
            if (getWidth() <= 0) {
                throw new RuntimeException("[ColumnConfig] numberOfLines 未设置时列的宽度必传");
            }
            return new TextCellRenderer<>((int) MathUtils.dpToPx(getWidth())).setMinHeight(ResourceUtils3.getDimenPixels(DimenResources6.yn40));
        } else if (getNumberOfLines() > 1) {
            if (getWidth() <= 0) {
                throw new RuntimeException("[ColumnConfig] numberOfLines > 1时列的宽度必传");
            }
            return new TextBitmapRenderer<>((int) MathUtils.dpToPx(getWidth()), getNumberOfLines());
        } else if (getNumberOfLines() == 1) {
            if (getWidth() <= 0) {
                // numberOfLines=1 且未传宽度时，宽度由内容决定
                return new WrapContentRenderer<>();
            }
            int textSize2x = ResourceUtils3.getDimenPixels(DimenResources6.yn20);
            return TextLabelRenderer.builder(AppContextHolder.getContext())
                                    .setTextSize(textSize2x)
                                    .setWidth((int) MathUtils.dpToPx(getWidth()))
                                    .setStyle(item.getStyle())
                                    .build();
        }
        throw new RuntimeException("[ColumnConfig] numberOfLines 不得小于等于 0");
    }
}
