package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishRequest;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

/**
 * Dish selection query read from a page's SelectDishRequest (the "params" JSON), with the same
 * field mapping as the choose-dish page. A null request reads as an empty one, so every value
 * takes its default.
 */
public class DishRequestProvider implements DishCombineQuery {

    private final SelectDishRequest request;

    public DishRequestProvider(SelectDishRequest request) {
        this.request = request != null ? request : new SelectDishRequest();
    }

    @Override
    public FilterType getFilterType() {
        // A null or unrecognised code falls back to NO_FILTER.
        int intValue = NgBoxUtils.intOrDefault(request.getDishFilterType(), FilterType.NO_FILTER.getValue());
        return intValue == FilterType.FILTER.getValue() ? FilterType.FILTER :
                intValue == FilterType.FILTER_UNSET.getValue() ? FilterType.FILTER_UNSET : FilterType.NO_FILTER;
    }

    @Override
    public Boolean isIncludeDeleted() {
        // True only when filterOnlyCombo is present and dishSelectNoRelateAuth is exactly 1.
        if (request.getFilterOnlyCombo() == null) {
            return false;
        }
        Integer dishSelectNoRelateAuth = request.getDishSelectNoRelateAuth();
        return dishSelectNoRelateAuth != null && dishSelectNoRelateAuth.intValue() == 1;
    }

    @Override
    public Boolean isIncludeSold() {
        return request.getFilterOnlyCombo() != null;
    }

    @Override
    public boolean comboWithSkuId() {
        return NgBoxUtils.booleanOrDefault(request.getComboWithSkuId(), false);
    }

    @Override
    public List<Long> getExcludedIds() {
        return request.getFilterGoodIds();
    }

    @Override
    public List<Long> getIds() {
        return request.getSelectIds();
    }

    @Override
    public List<Long> getPreselectedIds() {
        return request.getFilterCategoryIds();
    }

    @Override
    public FilterType2 getFilterMode() {
        // Only an exact FILTER_UNSET code selects FILTER_UNSET; null and every other code give
        // FILTER.
        Integer filterMode = request.getFilterMode();
        return filterMode != null && filterMode.intValue() == FilterType2.FILTER_UNSET.getValue() ? FilterType2.FILTER_UNSET : FilterType2.FILTER;
    }

    @Override
    public ProductType getGoodsType() {
        // Null or any code other than SKU gives SPU.
        int intValue = NgBoxUtils.intOrDefault(request.getLatitudeType(), ProductType.SPU.getValue());
        return intValue == ProductType.SKU.getValue() ? ProductType.SKU : ProductType.SPU;
    }

    @Override
    public DishCombineRequestBean buildRequest() {
        // canWeight is set only when weighed dishes are filtered out. A missing category group
        // code defaults to the base group.
        return DishCombineRequestBean.builder()
                .canWeight(request.getFilterWeighDish() ? Integer.valueOf(DishWeightType.NOT_WEIGHT.getWeightType()) : null)
                .orQuery(request.getQrQuery())
                .status(request.getStatus())
                .type(request.getDishType())
                .categoryGroupCode(request.getCategoryGroupCode() != null ? request.getCategoryGroupCode() : CategoryGroupCode.CATEGORY_GROUP_CODE_BASE.getCode())
                .querySpuByStandard(request.getQuerySpuByStandard())
                .filterGoodsType(request.getFilterGoodsType())
                .build();
    }

    @Override
    public int getSourceType() {
        // A missing permission defaults to 1.
        Integer operationPermission = request.getOperationPermission();
        return operationPermission == null ? 1 : operationPermission.intValue();
    }
}
