/*
 * Defines two filter modes with fixed int codes 1 and 2, plus a Companion that classifies a
 * ComboSkuQuery by its filter type and its filter lists.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum FilterType {
    FILTER(1),
    FILTER_UNSET(2);

    @NotNull
    public static final Companion Companion = new Companion();
    private final int code;

    private FilterType(int code) {
        this.code = code;
    }


    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        public final boolean isFilterUnset(@NotNull ComboSkuQuery paramsManager) {
            // A query counts as unset only when its type is FILTER_UNSET and it is not filterable.
            return paramsManager.getFilterType() == FilterType.FILTER_UNSET && !isFilterable(paramsManager);
        }

        public final boolean isFilterable(@NotNull ComboSkuQuery paramsManager) {
            // Filterable requires both the primary and the secondary collections to be non-empty.
            // For example, one filled list and one empty list gives false.
            return CollectionUtils6.isCollectionNotEmpty(paramsManager.getPrimaryFilters()) && CollectionUtils6.isCollectionNotEmpty(paramsManager.getSecondaryFilters());
        }

        private Companion() {
        }
    }
}
