/*
 * Converts spus into one display row per price entry (sku); DishStrategySelector uses it for the
 * SKU goods type. buildItems skips null spus and spus without price entries, and drops skus that
 * isFilteredSku rejects. It fills the shared fields through fillCommonFields, then overlays sku
 * values: sku id, price text from buildPriceText, member and cost prices, spec names, barcodes and
 * both levels of field control. isFilteredSku hands the FILTER_UNSET case to isExcludedSku.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceHelper;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public class SkuDishConverter implements DishItemConverter {

    @Override
    public ArrayList<DishItemVO> buildItems(long categoryId, List<SpuTO> spuList, DishCombineQuery query) {
        ArrayList<DishItemVO> dishItemVOList = new ArrayList<>();
        for (SpuTO spuTO : spuList) {
            if (spuTO == null) {
                continue;
            }
            List<PoiSpuPriceTO> poiSpuPriceTOList = spuTO.getPoiSpuPriceTOs();
            if (CollectionUtils2.isEmpty(poiSpuPriceTOList)) {
                continue;
            }
            // 显示价格列表
            for (PoiSpuPriceTO poiSpuPriceTO : poiSpuPriceTOList) {
                if (isFilteredSku(query, poiSpuPriceTO, spuTO)) {
                    continue;
                }

                DishItemVO dishItemVO = new DishItemVO();
                fillCommonFields(dishItemVO, spuTO);
                dishItemVO.setSkuId(poiSpuPriceTO.getId());
                dishItemVO.setCategoryId(categoryId);
                dishItemVO.setShowPrice(buildPriceText(spuTO, poiSpuPriceTO));
                dishItemVO.setMultiSpec(spuTO.getMultiSpec());
                // 设置是否有会员价
                if (poiSpuPriceTO.getMemberPrice() != null) {
                    dishItemVO.setHasMemberPrice(true);
                } else {
                    dishItemVO.setHasMemberPrice(false);
                }

                // 设置规格内其他价格列表
                if (CollectionUtils2.isNotEmpty(poiSpuPriceTO.getGoodsPriceList())) {
                    // The other-price list is only built when the sku has goods prices; otherwise
                    // the field keeps the value DishItemVO gives it.
                    dishItemVO.setOtherPriceItemVOS(OtherPriceHelper.INSTANCE.buildPriceItems(poiSpuPriceTO.getGoodsPriceList()));
                }

                if (poiSpuPriceTO.getMemberPrice() != null) {
                    // The member price is converted with 0 as the default value.
                    dishItemVO.setMemberPrice(NumberUtils.toLong(poiSpuPriceTO.getMemberPrice(), 0L));
                }

                dishItemVO.setPrice(poiSpuPriceTO.getPrice());

                dishItemVO.setSpecName(poiSpuPriceTO.getSpecName());
                // In this converter both spec fields hold the same sku spec name.
                dishItemVO.setAllSpecName(poiSpuPriceTO.getSpecName());

                // Cost price is only copied when present, so a missing cost leaves the VO's own
                // value in place.
                if (poiSpuPriceTO.getCostPrice() != null) {
                    dishItemVO.setCostPrice(poiSpuPriceTO.getCostPrice());
                }

                // 类型为 20 时取 spu 级别的条码
                if (spuTO.getType() == 20) {
                    dishItemVO.setBarcodeList(spuTO.getBarcodeList());
                } else {
                    dishItemVO.setBarcodeList(poiSpuPriceTO.getBarcodeList());
                }

                // 记录 spu 级别的 FieldControl
                dishItemVO.setFieldControl(spuTO.getFieldControl());
                // 记录 sku 级别的 FieldControl
                dishItemVO.setSkuFieldControl(poiSpuPriceTO.getFieldControl());
                dishItemVOList.add(dishItemVO);
            }
        }

        return dishItemVOList;
    }

    /**
     * Single dishes show the price per unit name, or per spec name when the spu is multi-spec;
     * every other type shows the price per 份. Example: a multi-spec single dish with spec "大份" at
     * 1500 fen gives ¥yuan(1500)/大份.
     */
    public String buildPriceText(SpuTO spu, PoiSpuPriceTO poiSpuPriceTO) {
        if (spu.getType() == DishType.SINGLE.getType()) {
            // 单品规格显示规格
            String unitName = spu.getUnitName();
            if (spu.isMultiSpec()) {
                unitName = poiSpuPriceTO.getSpecName();
            }
            return DishItemUtils.formatPrice(poiSpuPriceTO.getPrice(), "/", unitName);
        } else {
            return DishItemUtils.formatPrice(poiSpuPriceTO.getPrice(), "/", "份");
        }
    }

    /**
     * Returns true to drop a sku. For FILTER with a non-empty id list, single dishes are matched
     * by sku id and combos by spu id; a match drops the row, and otherwise control falls through
     * to the excluded-ids rule. FILTER_UNSET returns isExcludedSku directly, and other filter
     * types go straight to the excluded-ids rule.
     */
    private boolean isFilteredSku(DishCombineQuery query, PoiSpuPriceTO poiSpuPriceTO, SpuTO spuTO) {
        switch (query.getFilterType()) {
            case FILTER:
                List<Long> idList = query.getIds();
                if (CollectionUtils2.isEmpty(idList)) {
                    return false;
                }

                if (spuTO.getType() == DishType.SINGLE.getType()) {
                    if (idList.contains(poiSpuPriceTO.getId())) {
                        return true;
                    }
                } else if (spuTO.getType() == DishType.COMBO.getType()) {
                    if (idList.contains(spuTO.getId())) {
                        return true;
                    }
                }
                break;
            case FILTER_UNSET:
                return isExcludedSku(poiSpuPriceTO, spuTO, query.getIds());
        }
        // The excluded-ids rule compares the sku id whatever the dish type. A row is dropped when
        // the checker's unset verdict equals its membership, so with a not-unset verdict, skus
        // outside the list are the ones dropped.
        List<Long> excludedIdList = query.getExcludedIds();
        return excludedIdList != null && CollectionUtils2.isNotEmpty(excludedIdList)
                && FilterType2.checker.isFilterUnset(query) == excludedIdList.contains(poiSpuPriceTO.getId());
    }

    /**
     * Works as a keep-list. It returns true (drop) for null inputs or an empty id list, and
     * otherwise drops the sku unless its id is listed. The id checked is the sku id for single
     * dishes and the spu id for every other type.
     */
    private boolean isExcludedSku(PoiSpuPriceTO poiSpuPriceTO, SpuTO spuTO, List<Long> excludedIds) {
        if (poiSpuPriceTO == null || spuTO == null || CollectionUtils2.isEmpty(excludedIds)) {
            return true;
        }
        if (spuTO.getType() == DishType.SINGLE.getType()) {
            return !excludedIds.contains(poiSpuPriceTO.getId());
        } else {
            return !excludedIds.contains(spuTO.getId());
        }
    }
}
