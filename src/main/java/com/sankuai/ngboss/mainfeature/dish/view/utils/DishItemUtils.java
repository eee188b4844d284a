/*
 * Entry point and shared helpers for building dish list rows. buildDishItems returns an empty list
 * for missing input or a screened-out category; otherwise buildDishItemsByType gets a converter
 * from DishStrategySelector by goods type and delegates to it. The price formatters are used by
 * both converters, and the category mappers build DishCategoryItemVO objects. For sold-out data,
 * toCombineCategory reshapes categories into the combined category/SPU model and writes generated
 * ids back into the goods, and convertSellOutGoods later reads those ids as spu ids.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.BaseCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoriesTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishCategoryItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public class DishItemUtils {

    public static ArrayList<DishItemVO> buildDishItems(long categoryId,
                                                       List<SpuTO> spuList,
                                                       DishCombineQuery query) {
        List<Long> preselectedIds = query != null ? query.getPreselectedIds() : null;
        // The result is empty when preselected ids exist and the checker's filter-unset verdict
        // equals whether this category is among them. In unset mode a listed category yields no
        // rows; otherwise an unlisted category yields no rows.
        boolean isPreselected = preselectedIds != null
                && CollectionUtils2.isNotEmpty(preselectedIds)
                && FilterType2.checker.isFilterUnset(query) == preselectedIds.contains(categoryId);
        // A null query or an empty spu list also returns a new empty list, never null.
        if (query == null || CollectionUtils2.isEmpty(spuList) || isPreselected) {
            return new ArrayList<>();
        }

        return buildDishItemsByType(categoryId, spuList, query);
    }

    /**
     * Rows get an empty price text, a weighing flag of 0, no side spu and the first-level category
     * from the arguments. spuId is read from goodTO.getId(), which toCombineCategory overwrites
     * with its sequential ids. A null list yields an empty list.
     */
    public static ArrayList<DishItemVO> convertSellOutGoods(long firstCategoryId, String firstCategoryName, List<SellOutDishCategoryTO.GoodTO> goodTOList) {
        ArrayList<DishItemVO> resultList = new ArrayList<>();
        if (goodTOList == null) {
            return resultList;
        }

        for (SellOutDishCategoryTO.GoodTO goodTO : goodTOList) {
            DishItemVO dishItemVO = new DishItemVO();
            dishItemVO.setName(goodTO.getSpuName());
            dishItemVO.setImgUrl(goodTO.getPicture());
            dishItemVO.setImageVerifyData(goodTO.getAuditMultimedia());
            dishItemVO.setUnitName(goodTO.getUnit());
            dishItemVO.setCanWeight(0);
            dishItemVO.setHasSideSpu(false);
            dishItemVO.setCategoryId(firstCategoryId);
            dishItemVO.setFirstCategoryName(firstCategoryName);
            dishItemVO.setShowPrice("");
            dishItemVO.setSpuId(goodTO.getId());

            resultList.add(dishItemVO);
        }
        return resultList;
    }

    public static ArrayList<DishItemVO> buildDishItemsByType(long categoryId, List<SpuTO> spuList, DishCombineQuery query) {
        // A new converter is created on each call. The SKU type produces one row per price entry;
        // SPU and any other type produce one row per spu.
        DishItemConverter converter = DishStrategySelector.INSTANCE.selectStrategy(query.getGoodsType());
        return converter.buildItems(categoryId, spuList, query);
    }

    /**
     * Puts ¥ before the yuan text that NgPriceUtils makes from the fen amount, then appends each
     * extra string in order. Writing yuan(n) for that text, formatPrice(1500, "/", "份") gives "¥"
     * + yuan(1500) + "/份"; with no extras only the price is returned.
     */
    public static String formatPrice(long cent, String... dataList) {
        String priceSymbol = "¥";

        StringBuilder builder = new StringBuilder();
        builder.append(priceSymbol).append(NgPriceUtils.formatFenAsYuan(cent));
        for (String data : dataList) {
            builder.append(data);
        }
        return builder.toString();
    }

    /**
     * Shows one price when min equals max; otherwise it shows min-max with ¥ on both ends.
     * Example: (800, 1200, "/", "份") gives ¥yuan(800)-¥yuan(1200)/份.
     */
    public static String formatPriceRange(long minCent, long maxCent, String... dataList) {
        String priceSymbol = "¥";

        StringBuilder builder = new StringBuilder();
        builder.append(priceSymbol).append(NgPriceUtils.formatFenAsYuan(minCent));
        if (maxCent != minCent) {
            builder.append("-").append(priceSymbol).append(NgPriceUtils.formatFenAsYuan(maxCent));
        }
        for (String data : dataList) {
            builder.append(data);
        }
        return builder.toString();
    }

    public static DishCategoryItemVO toCategoryVO(BaseCategoryTO categoryTO) {
        if (categoryTO == null) {
            return null;
        }

        DishCategoryItemVO vo = new DishCategoryItemVO();
        vo.setCategoryName(categoryTO.name);
        // The id is converted with NumberUtils.toLong, with 0 as the default value.
        vo.setCategoryId(NumberUtils.toLong(categoryTO.id, 0L));

        return vo;
    }

    /**
     * Returns null for a null input; the id comes from the caller, not from categoryTO.
     */
    public static DishCategoryItemVO toSellOutCategoryVO(SellOutDishCategoryTO categoryTO, long categoryId) {
        if (categoryTO == null) {
            return null;
        }
        DishCategoryItemVO vo = new DishCategoryItemVO();
        vo.setCategoryName(categoryTO.getCategoryName());
        vo.setCategoryId(categoryId);

        return vo;
    }

    /**
     * Returns null both for a null input and for an empty category list. Category ids run 0, 1, 2…
     * in order, while spu ids keep counting across all categories. Example: two categories with 2
     * and 3 goods get category ids 0 and 1 and spu ids 0–4. Each good's own id is overwritten with
     * its spu id, so the input is changed.
     */
    public static CombineDishCategoryTO toCombineCategory(SellOutDishCategoriesTO sellOutDishCategoriesTO) {
        if (sellOutDishCategoriesTO == null) {
            return null;
        }

        CombineDishCategoryTO combineDishCategoryTO = new CombineDishCategoryTO();
        List<SellOutDishCategoryTO> categorys = sellOutDishCategoriesTO.getCategorys();
        if (CollectionUtils2.isEmpty(categorys)) {
            return null;
        }

        // 一级分类
        List<CategoryTO> categoryTOS = new ArrayList<>();
        long id = 0;
        long spuId = 0;
        combineDishCategoryTO.setCategories(categoryTOS);
        for (SellOutDishCategoryTO sellOutDishCategoryTO : categorys) {
            List<SpuTO> spuTOS = new ArrayList<>();
            CategoryTO categoryTO = new CategoryTO();
            categoryTO.setHasSubCategory(false);
            categoryTO.setName(sellOutDishCategoryTO.getCategoryName());
            categoryTO.setId(id);
            id++;
            categoryTO.setSource(0);
            categoryTOS.add(categoryTO);
            // 分类下的商品
            for (SellOutDishCategoryTO.GoodTO goodTO : sellOutDishCategoryTO.getGoods()) {
                SpuTO spuTO = new SpuTO();
                spuTO.setFirstCategoryName(sellOutDishCategoryTO.getCategoryName());
                spuTO.setImgUrl(goodTO.getPicture());
                spuTO.setName(goodTO.getSpuName());
                spuTO.setUnitName(goodTO.getUnit());
                spuTO.setCanWeight(0);
                spuTO.setId(spuId);
                spuTOS.add(spuTO);
                // 保存
                goodTO.setId(spuId);

                // The price list is attached first and filled afterwards; each sku contributes
                // only its price and spec name.
                List<PoiSpuPriceTO> poiSpuPriceTOS = new ArrayList<>();
                spuTO.setPoiSpuPriceTOs(poiSpuPriceTOS);
                spuId++;
                // sku映射
                for (SellOutDishCategoryTO.SkuTo skuTo : goodTO.getSkus()) {
                    PoiSpuPriceTO poiSpuPriceTO = new PoiSpuPriceTO();
                    poiSpuPriceTO.setPrice(skuTo.getPrice());
                    poiSpuPriceTO.setSpecName(skuTo.getSkuName());
                    poiSpuPriceTOS.add(poiSpuPriceTO);
                }
            }
            categoryTO.setSpus(spuTOS);
        }

        return combineDishCategoryTO;
    }
}
