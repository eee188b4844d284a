/*
 * Turns a list of SPU records into dish view items for a picker. Each non-null record that the
 * query does not filter out is copied, given poiId as its category id, and given its multi-spec
 * flag, a display price and its price list. shouldFilter applies the query's dish-id filter mode
 * first and then its SPU-id list. formatPrice shows a zero price, a min-to-max range or a single
 * price, chosen by the dish type and the number of price entries.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public class DishItemBuilder implements DishItemProvider {

    @Override
    public ArrayList<DishItemVO> buildDishItems(long poiId, @NonNull List<SpuTO> spuList, final ComboSkuQuery storePickerQuery) {
        final ArrayList<DishItemVO> dishItems = new ArrayList<>();
        for (SpuTO spuTO : spuList) {
            // Null entries are skipped and filtered entries never reach the result, so the output
            // can be shorter than spuList.
            if (spuTO == null || shouldFilter(storePickerQuery, spuTO)) {
                continue;
            }
            DishItemVO dishItem = new DishItemVO();
            fillItem(dishItem, spuTO);
            dishItem.setCategoryId(poiId);
            dishItem.setMultiSpec(spuTO.isMultiSpec());
            dishItem.setShowPrice(formatPrice(spuTO));
            dishItem.setSkuList(spuTO.getPoiSpuPriceTOs());
            dishItems.add(dishItem);
        }
        return dishItems;
    }

    public String formatPrice(@NonNull SpuTO spuTO) {
        String showPrice;
        List<PoiSpuPriceTO> poiSpuPriceTOs = spuTO.getPoiSpuPriceTOs();
        // When CollectionUtils6 reports the price list empty, a price of 0 is shown with the SPU's
        // unit name.
        if (CollectionUtils6.isCollectionEmpty(poiSpuPriceTOs)) {
            showPrice = DishItemMapper3.formatPrice(0, "/", spuTO.getUnitName());
        } else {
            // Only SINGLE dishes go through formatMultiPrice. Any other type shows the first
            // entry's price against the fixed unit 份.
            if (spuTO.getType() == DishType.SINGLE.getType()) {
                showPrice = formatMultiPrice(spuTO);
            } else {
                showPrice = DishItemMapper3.formatPrice(poiSpuPriceTOs.get(0).getPrice(), "/", "份");
            }
        }
        return showPrice;
    }

    private String formatMultiPrice(@NonNull SpuTO spuTO) {
        String showPrice;
        final List<PoiSpuPriceTO> spuPriceTOList = spuTO.getPoiSpuPriceTOs();
        // With two or more entries the range runs from the lowest to the highest price, each read
        // through longOrDefault with default 0. For example, prices 1200, 800 and 1500 give a
        // range from 800 to 1500.
        if (spuPriceTOList.size() > 1) {
            long minPrice = Long.MAX_VALUE;
            long maxPrice = Long.MIN_VALUE;
            for (PoiSpuPriceTO poiSpuPriceTO : spuPriceTOList) {
                long currentPrice = NgBoxUtils.longOrDefault(poiSpuPriceTO.getPrice(), 0L);
                if (minPrice > currentPrice) {
                    minPrice = currentPrice;
                }
                if (maxPrice < currentPrice) {
                    maxPrice = currentPrice;
                }
            }
            showPrice = DishItemMapper3.formatPriceRange(minPrice, maxPrice, "/", spuTO.getUnitName());
        } else {
            // A single entry is formatted as one price rather than as a range.
            final PoiSpuPriceTO poiSpuPriceTO = spuPriceTOList.get(0);
            showPrice = DishItemMapper3.formatPrice(poiSpuPriceTO.getPrice(), "/", spuTO.getUnitName());
        }
        return showPrice;
    }

    public boolean shouldFilter(ComboSkuQuery storePickerQuery, SpuTO spuTO) {
        boolean isContains;
        FilterType2 filterType = storePickerQuery.getFilterType();
        switch (filterType) {
            // FILTER drops SPUs whose id appears in dishIds. An SPU that is not listed there still
            // goes through the SPU-id check below.
            case FILTER:
                List<Long> dishIdsFilter = storePickerQuery.getDishIds();
                if (!CollectionUtils6.isCollectionEmpty(dishIdsFilter) && dishIdsFilter.contains(spuTO.getId())) {
                    return true;
                }
                break;
            // FILTER_UNSET keeps only SPUs listed in dishIds and decides on its own, so spuIds are
            // never consulted. An empty dishIds list drops every SPU.
            case FILTER_UNSET:
                List<Long> unDishIdsFilter = storePickerQuery.getDishIds();
                if (CollectionUtils6.isCollectionEmpty(unDishIdsFilter)) {
                    return true;
                }
                return !unDishIdsFilter.contains(spuTO.getId());
            default:
                break;
        }

        // With no SPU ids, nothing further is filtered.
        List<Long> spuIds = storePickerQuery.getSpuIds();
        if (spuIds == null || !CollectionUtils6.isCollectionNotEmpty(spuIds)) {
            return false;
        }

        isContains = spuIds.contains(spuTO.getId());
        // In blacklist mode listed ids are dropped, and in any other mode unlisted ids are
        // dropped. With spuIds [5], id 5 under blacklist gives true == true and is filtered; id 6
        // outside blacklist gives false == false and is also filtered.
        return FilterType.Companion.isBlacklist(storePickerQuery) == isContains;
    }

    /**
     * Common fields are copied through DishItemMapper2, with this builder passed along.
     * buildDishItems sets its own fields after this call, so any of those fields that the copy
     * also writes are overwritten.
     */
    public void fillItem(DishItemVO dishItem, final SpuTO spuTO) {
        DishItemMapper2.copyFromSpu(this, dishItem, spuTO);
    }
}
