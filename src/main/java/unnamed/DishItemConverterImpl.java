/*
 * Turns a category's SPU list into flat display rows, one DishItemVO per SKU price entry that
 * survives filtering. buildDishItems asks shouldSkip about each price entry. Kept entries get
 * SPU-level data through fillSpuInfo, then SKU-level fields and a display price from
 * getDisplayPrice. shouldSkip picks a mode from the query's filter type and may then run a second
 * check on the query's excluded ids.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

/**
 * 商品列表转菜品项列表实现
 */
public class DishItemConverterImpl implements DishItemProvider {

    /**
     * Allow-list test for FILTER_UNSET. It returns true (skip) unless the id is listed. Single
     * dishes are matched by the price entry's id and every other type by the SPU id. A null price,
     * a null SPU, or a null or empty list returns true, so in that mode an empty list drops every
     * entry.
     */
    private boolean isExcluded(PoiSpuPriceTO priceInfo, SpuTO spuInfo, List<Long> filterSkuIds) {
        if (priceInfo == null || spuInfo == null || CollectionUtils.isCollectionEmpty(filterSkuIds)) {
            return true;
        }

        if (spuInfo.getType() == DishType.SINGLE.getType()) {
            return !filterSkuIds.contains(priceInfo.getId());
        } else {
            return !filterSkuIds.contains(spuInfo.getId());
        }
    }
    
    /**
     * 判断是否应该过滤掉该商品
     */
    private boolean shouldSkip(ComboSkuQuery comboSkuQuery, PoiSpuPriceTO priceInfo, SpuTO spuInfo) {
        // comboSkuQuery and its filter type must be non-null, because the switch dereferences
        // both. FILTER_UNSET returns isExcluded's answer and never reaches the excluded-ids check
        // below. FILTER skips listed ids and otherwise falls through to that check. Any other type
        // goes straight to it.
        FilterType Type = comboSkuQuery.getFilterType();
        switch (Type) {
            case FILTER_UNSET:
                return isExcluded(priceInfo , spuInfo , comboSkuQuery.getFilterIds());
            case FILTER: {
                List<Long> filterSkuIds = comboSkuQuery.getFilterIds();
                // An empty FILTER list returns false at once, which also bypasses the excluded-ids
                // check after the switch.
                if (CollectionUtils.isCollectionEmpty(filterSkuIds)) return false;
                // Types other than SINGLE and COMBO are never skipped by this block, even when
                // their SPU id is listed.
                if (spuInfo.getType() == DishType.SINGLE.getType()) {
                    if (filterSkuIds.contains(priceInfo.getId())) return true;
                } else if (spuInfo.getType() == DishType.COMBO.getType() && filterSkuIds.contains(spuInfo.getId())) {
                    return true;
                }
                break;
            }
            default:
                break;
        }

        List<Long> comboSkuIds = comboSkuQuery.getExcludedIds();
        // Example with excluded ids [5, 7]. If isFilterMatch is true, price id 5 gives true ==
        // true and is skipped, while id 6 is kept. If it is false, id 5 is kept and id 6 is
        // skipped.
        if (comboSkuIds == null || !CollectionUtils.isCollectionNotEmpty(comboSkuIds)) return false;

        // 匹配结果与规格是否在列表中一致时跳过
        return ComboSkuFilterMatcher.Companion.isFilterMatch(comboSkuQuery) == comboSkuIds.contains(priceInfo.getId());
    }

    /**
     * Output keeps input order: SPUs in list order, then each SPU's price entries in order. Null
     * SPUs and SPUs with no price entries add nothing.
     */
    @Override
    public ArrayList<DishItemVO> buildDishItems(long categoryId,
                                                                @NonNull List<SpuTO> spus,
                                                              ComboSkuQuery comboSkuQuery) {
        ArrayList<DishItemVO> items = new ArrayList<>();
        for (SpuTO spu : spus) {
            if (spu == null) continue;

            List<PoiSpuPriceTO> prices = spu.getPoiSpuPriceTOs();
            if (CollectionUtils.isCollectionEmpty(prices)) continue;

            for (PoiSpuPriceTO price : prices) {
                if (shouldSkip(comboSkuQuery, price, spu)) continue;
                DishItemVO item = new DishItemVO();

                // SPU data is copied first, so the SKU-level setters below win if copyFromSpu
                // writes any of the same fields.
                fillSpuInfo(item, spu);
                item.setSkuId(price.getId());
                item.setCategoryId(categoryId);
                item.setShowPrice(getDisplayPrice(spu, price));
                item.setMultiSpec(spu.getMultiSpec());
                if (price.getMemberPrice() != null) {
                    item.setHasMemberPrice(true);
                } else {
                    item.setHasMemberPrice(false);
                }
                if (CollectionUtils.isCollectionNotEmpty(price.getGoodsPriceList())) {
                    item.setOtherPriceItemVOS(DishItemMapper.INSTANCE.toOtherPriceItems(price.getGoodsPriceList()));
                }
                if (price.getMemberPrice() != null) {
                    item.setMemberPrice(NgBoxUtils.longOrDefault(price.getMemberPrice(), 0L));
                }
                item.setPrice(price.getPrice());
                item.setSpecName(price.getSpecName());
                item.setAllSpecName(price.getSpecName());
                if (price.getCostPrice() != null) {
                    item.setCostPrice(price.getCostPrice());
                }
                // Type 20 takes its barcodes from the SPU; every other type takes them from the
                // price entry.
                if (spu.getType() == 20) {
                    item.setBarcodeList(spu.getBarcodeList());
                } else {
                    item.setBarcodeList(price.getBarcodeList());
                }
                item.setFieldControl(spu.getFieldControl());
                item.setSkuFieldControl(price.getFieldControl());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 获取商品显示价格
     */
    public String getDisplayPrice(@NonNull SpuTO spu, PoiSpuPriceTO price) {
        // Single dishes show a unit after the price: the spec name when the SPU is multi-spec,
        // otherwise the SPU's unit name. Every other type uses the fixed unit 份.
        if (spu.getType() == DishType.SINGLE.getType()) {
            String unitName = spu.getUnitName();
            final String unit = spu.isMultiSpec() ? price.getSpecName() : unitName;
            return PriceFormatter.formatPrice(price.getPrice(), "/", unit);
        } else {
            return PriceFormatter.formatPrice(price.getPrice(), "/", "份");
        }
    }

    public void fillSpuInfo(final DishItemVO item, final SpuTO spu) {
        DishItemProviderDefaults.copyFromSpu(this, item, spu);
    }

}
