package unnamed;

import java.util.List;

/**
 * One goods row of a published or time-interval menu: the goods name and one price line per SKU.
 */
public final class CategoryItem {
    private final String name;
    private final List<SkuPriceInfo> items;

    public CategoryItem(String name, List<SkuPriceInfo> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    /** The SKU price lines shown under the name. */
    public List<SkuPriceInfo> getItems() {
        return items;
    }
}
