/*
 * Maps dish category and sell-out records into list items, and formats prices.
 * convertSellOutCategories rebuilds a sell-out response as a flat category tree with sequential
 * ids and writes each good's id back onto the good. This lets toDishItems later copy the same id
 * into each DishItemVO as its spuId. buildDishItems screens a category against the query's
 * preselected ids before handing the work to DishItemUtils. The price helpers put "¥" in front of
 * NgPriceUtils.formatFenAsYuan output.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishItemUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.BaseCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoriesTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public class DishItemMapper3 {

    @Nullable
    public static DishCategoryItem toCategory(@Nullable BaseCategoryTO category) {
        if (category == null) {
            return null;
        }
        DishCategoryItem dishCategoryItem = new DishCategoryItem();
        dishCategoryItem.setCategoryName(category.name);
        dishCategoryItem.setCategoryId(NgBoxUtils.longOrDefault(category.id, 0L));
        return dishCategoryItem;
    }

    @Nullable
    public static DishCategoryItem toCategoryWithId(@Nullable SellOutDishCategoryTO category, long categoryId) {
        if (category == null) {
            return null;
        }
        DishCategoryItem dishCategoryItem = new DishCategoryItem();
        dishCategoryItem.setCategoryName(category.getCategoryName());
        dishCategoryItem.setCategoryId(categoryId);
        return dishCategoryItem;
    }

    @NonNull
    public static ArrayList<DishItemVO> buildDishItems(long categoryId, @Nullable List<SpuTO> dishItemTOList, DishCombineQuery comboSkuQuery) {
        List<Long> categoryIds = comboSkuQuery != null ? comboSkuQuery.getPreselectedIds() : null;
        // include is true only when the preselected list is non-empty and isFilterUnset(query)
        // equals whether categoryId is in that list. Examples: the filter is unset and categoryId
        // is listed, or the filter is set and categoryId is not listed. A null or empty list
        // leaves include false.
        boolean include = categoryIds != null && CollectionUtils6.isCollectionNotEmpty(categoryIds)
                && FilterType2.checker.isFilterUnset(comboSkuQuery) == (categoryIds).contains(categoryId);
        // A fresh empty list is returned for a null query, an empty dish list, or when include
        // holds; only otherwise does DishItemUtils build the items.
        if (comboSkuQuery == null || CollectionUtils6.isCollectionEmpty(dishItemTOList) || include) {
            return new ArrayList<>();
        }
        return delegateBuildDishItems(categoryId, dishItemTOList, comboSkuQuery);
    }

    @Nullable
    public static CombineDishCategoryTO convertSellOutCategories(@Nullable SellOutDishCategoriesTO sellOutDishCategoriesTO) {
        if (sellOutDishCategoriesTO == null) {
            return null;
        }
        CombineDishCategoryTO combineDishCategoryTO = new CombineDishCategoryTO();
        List<SellOutDishCategoryTO> categoryTOS = sellOutDishCategoriesTO.getCategorys();
        // A response with no categories yields null, the same as a null response, rather than an
        // empty tree.
        if (CollectionUtils6.isCollectionEmpty(categoryTOS)) {
            return null;
        } else {
            List<CategoryTO> topCategoryTOS = new ArrayList<>();
            combineDishCategoryTO.setCategories(topCategoryTOS);
            // offset numbers categories and spuId numbers goods; both start at 0, and spuId keeps
            // counting across categories. For example, two categories with 2 and 1 goods get
            // category ids 0 and 1, and spu ids 0, 1 and 2.
            long offset = 0L;
            long spuId = 0L;
            for (SellOutDishCategoryTO categoryTO : categoryTOS) {
                CategoryTO topCategoryTO = new CategoryTO();
                // Every category is built flat with source 0; each sku below becomes one price
                // entry named by its sku name.
                topCategoryTO.setHasSubCategory(false);
                List<SpuTO> spus = new ArrayList<>();
                topCategoryTO.setName(categoryTO.getCategoryName());
                topCategoryTO.setId(offset);
                offset += 1;
                topCategoryTO.setSource(0);
                topCategoryTOS.add(topCategoryTO);
                List<SellOutDishCategoryTO.GoodTO> goods = categoryTO.getGoods();
                for (SellOutDishCategoryTO.GoodTO good : goods) {
                    SpuTO spuTO = new SpuTO();
                    spuTO.setFirstCategoryName(categoryTO.getCategoryName());
                    spuTO.setImgUrl(good.getPicture());
                    spuTO.setName(good.getSpuName());
                    spuTO.setUnitName(good.getUnit());
                    spuTO.setCanWeight(0);
                    spuTO.setId(spuId);
                    spus.add(spuTO);
                    // Writes the sequential id back into the input good, so a later toDishItems on
                    // the same goods sets spuId to match the SpuTO built here.
                    good.setId(spuId);
                    spuId += 1;
                    List<PoiSpuPriceTO> poiSpuPriceTOS = new ArrayList<>();
                    spuTO.setPoiSpuPriceTOs(poiSpuPriceTOS);
                    List<SellOutDishCategoryTO.SkuTo> skuTos = good.getSkus();
                    for (SellOutDishCategoryTO.SkuTo skuTo : skuTos) {
                        PoiSpuPriceTO poiSpuPriceTO = new PoiSpuPriceTO();
                        poiSpuPriceTO.setPrice(skuTo.getPrice());
                        poiSpuPriceTO.setSpecName(skuTo.getSkuName());
                        poiSpuPriceTOS.add(poiSpuPriceTO);
                    }
                }
                topCategoryTO.setSpus(spus);
            }
        }
        return combineDishCategoryTO;
    }

    @NonNull
    public static ArrayList<DishItemVO> toDishItems(long categoryId, String firstCategoryName, @Nullable List<SellOutDishCategoryTO.GoodTO> goodTOS) {
        ArrayList<DishItemVO> dishItems = new ArrayList<>();
        // A null list yields an empty list. Each good becomes one item with empty price text,
        // weight flag 0 and no side dishes, tagged with the given category id and name.
        if (goodTOS == null) {
            return dishItems;
        }
        for (SellOutDishCategoryTO.GoodTO goodTO : goodTOS) {
            DishItemVO dishItem = new DishItemVO();
            dishItem.setName(goodTO.getSpuName());
            dishItem.setImgUrl(goodTO.getPicture());
            dishItem.setImageVerifyData(goodTO.getAuditMultimedia());
            dishItem.setUnitName(goodTO.getUnit());
            dishItem.setCanWeight(0);
            dishItem.setHasSideSpu(false);
            dishItem.setCategoryId(categoryId);
            dishItem.setFirstCategoryName(firstCategoryName);
            dishItem.setShowPrice("");
            // Carries the id set by convertSellOutCategories; goods that never passed through it
            // keep whatever id they already had.
            dishItem.setSpuId(goodTO.getId());
            dishItems.add(dishItem);
        }
        return dishItems;
    }

    @NonNull
    public static ArrayList<DishItemVO> delegateBuildDishItems(long categoryId, @NonNull List<SpuTO> dishItemTOList, DishCombineQuery comboSkuQuery) {
        return DishItemUtils.buildDishItemsByType(categoryId, dishItemTOList, comboSkuQuery);
    }

    /**
     * Extra strings are appended after the price in order; formatPrice(p, "/", "kg") gives "¥",
     * then the formatted p, then "/kg".
     */
    public static String formatPrice(long price, String... ranges) {
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append("¥").append(NgPriceUtils.formatFenAsYuan(price));
        for (String range : ranges) {
            priceBuilder.append(range);
        }
        return priceBuilder.toString();
    }

    public static String formatPriceRange(long minPrice, long maxPrice, String... ranges) {
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append("¥").append(NgPriceUtils.formatFenAsYuan(minPrice));
        // Equal bounds collapse to one price; otherwise the result is "¥min-¥max" followed by the
        // extra strings.
        if (maxPrice != minPrice) {
            priceBuilder.append("-").append("¥").append(NgPriceUtils.formatFenAsYuan(maxPrice));
        }
        for (String range : ranges) {
            priceBuilder.append(range);
        }
        return priceBuilder.toString();
    }
}
