/*
 * Type handler for type 4 that reads JSON into an ImageGridLayout and builds a FixedWidthRenderer
 * from a column's width converted to pixels, truncated to int.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.sankuai.ng.commonutils.GsonUtils;

public class PromotionItemFactory extends TypedObjectRegistry.TypeHandler<ChartRenderer> {
    @Override
    public PaintMeasurer readTree(JsonObject tree) {
        return GsonUtils.fromJson(tree, ImageGridLayout.class);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public ChartRenderer read(ColumnConfig in) {
        return new FixedWidthRenderer((int) MathUtils.toPixels(in.getWidth()));
    }
}
