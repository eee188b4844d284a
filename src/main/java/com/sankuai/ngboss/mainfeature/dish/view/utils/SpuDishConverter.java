/*
 * Converts spus into one display row each; DishStrategySelector uses it for SPU and any type other
 * than SKU. buildItems skips null spus and those that isFilteredSpu rejects, then fills the shared
 * fields. It attaches the spu's whole price list as the row's sku list, together with a price text
 * from buildSpuPriceText. Filtering follows the same modes as SkuDishConverter but always compares
 * spu ids.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public class SpuDishConverter implements DishItemConverter {

    @Override
    public ArrayList<DishItemVO> buildItems(long categoryId, List<SpuTO> spuList, DishCombineQuery query) {
        ArrayList<DishItemVO> dishItemVOList = new ArrayList<>();
        for (SpuTO spuTO : spuList) {
            if (spuTO == null) {
                continue;
            }
            if (isFilteredSpu(query, spuTO)) {
                continue;
            }

            DishItemVO dishItemVO = new DishItemVO();
            fillCommonFields(dishItemVO, spuTO);

            dishItemVO.setCategoryId(categoryId);
            dishItemVO.setMultiSpec(spuTO.isMultiSpec());
            dishItemVO.setShowPrice(buildSpuPriceText(spuTO));
            dishItemVO.setSkuList(spuTO.getPoiSpuPriceTOs());
            dishItemVOList.add(dishItemVO);
        }
        return dishItemVOList;
    }

    /**
     * FILTER drops listed spus and otherwise falls through. FILTER_UNSET keeps only listed spus
     * and drops everything when the list is empty. The final rule drops a spu when the checker's
     * unset verdict equals its membership in excludedIds.
     */
    public boolean isFilteredSpu(DishCombineQuery query, SpuTO spuTO) {
        switch (query.getFilterType()) {
            case FILTER:
                List<Long> idList = query.getIds();
                if (!CollectionUtils2.isEmpty(idList) && idList.contains(spuTO.getId())) {
                    return true;
                }
                break;
            case FILTER_UNSET:
                idList = query.getIds();
                return CollectionUtils2.isEmpty(idList) || !idList.contains(spuTO.getId());
        }
        List<Long> excludedIdList = query.getExcludedIds();
        return excludedIdList != null && CollectionUtils2.isNotEmpty(excludedIdList)
                && FilterType2.checker.isFilterUnset(query) == excludedIdList.contains(spuTO.getId());
    }

    /**
     * With no price entries the text is a zero price per unit name. Single dishes get a min–max
     * range from buildPriceRange. Other types show only the first entry's price per 份.
     */
    public String buildSpuPriceText(SpuTO spu) {
        List<PoiSpuPriceTO> priceTOList = spu.getPoiSpuPriceTOs();
        if (CollectionUtils2.isEmpty(priceTOList)) {
            return DishItemUtils.formatPrice(0, "/", spu.getUnitName());
        }

        if (spu.getType() == DishType.SINGLE.getType()) {
            return buildPriceRange(spu);
        } else {
            return DishItemUtils.formatPrice(priceTOList.get(0).getPrice(), "/", "份");
        }
    }

    private String buildPriceRange(SpuTO spuTO) {
        List<PoiSpuPriceTO> poiSpuPriceTOList = spuTO.getPoiSpuPriceTOs();
        // Example: prices 800, 1200 and 1000 give min 800 and max 1200, so the text is
        // ¥yuan(800)-¥yuan(1200)/unit. If all prices are equal, formatPriceRange prints a single
        // price. Each price is converted with 0 as the default value.
        if (poiSpuPriceTOList.size() > 1) {
            long minPrice = Long.MAX_VALUE;
            long maxPrice = Long.MIN_VALUE;
            for (PoiSpuPriceTO poiSpuPriceTO : poiSpuPriceTOList) {
                long price = NumberUtils.toLong(poiSpuPriceTO.getPrice(), 0L);
                if (minPrice > price) {
                    minPrice = price;
                }
                if (maxPrice < price) {
                    maxPrice = price;
                }
            }

            return DishItemUtils.formatPriceRange(minPrice, maxPrice, "/", spuTO.getUnitName());
        }

        // This is reached with exactly one entry, because buildSpuPriceText has already returned
        // for an empty list.
        return DishItemUtils.formatPrice(poiSpuPriceTOList.get(0).getPrice(), "/", spuTO.getUnitName());
    }
}
