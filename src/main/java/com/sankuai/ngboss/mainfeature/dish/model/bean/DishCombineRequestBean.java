/*
 * Carries the combined dish filter sent as one request: publish type, goods type, weighing flag,
 * attribute and price filters, status, a developer-defined DishFilterQuery, category group code,
 * fractional sale type, a standard-item id list and a goods type to filter out. A caller either
 * gets a Builder from builder(), chains its methods and calls build(), or creates the bean
 * directly and fills it through setters. The builder hands every field to the all-arguments
 * constructor in one step. The category group code is the only field with a default: the base code
 * from CategoryGroupCode, kept by the no-argument constructor and by any builder whose
 * categoryGroupCode(...) is never called.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import java.util.List;

import unnamed.CategoryGroupCode;

/**
 * 菜品联合条件筛选请求bean
 */
@Keep
public class DishCombineRequestBean {

    /**
     * 公开类型
     */
    private Integer publishType;

    /**
     * 商品类型
     */
    private Integer type;

    /**
     * 是否可称重商品
     */
    private Integer canWeight;

    /**
     * 玩法相关:是否分量菜、是否打包
     */
    private DishAttributeRequest attribute;

    /**
     * 售价范围
     */
    private DishPriceRequest price;

    /**
     * 状态
     */
    private Integer status;
    /**
     * 其他筛选条件, 无需用户选择
     */
    private DishFilterQuery orQuery;

    /**
     * 分类组code
     */
    private Integer categoryGroupCode;
    /**
     * 称重售卖方式
     */
    private Integer fractionalSaleType;
    /**
     * 标准品，进入加工品/前置工序列表，特殊查询
     */
    private List<Integer> querySpuByStandard;
    /**
     * 过滤商品玩法
     */
    private Integer filterGoodsType;

    public DishCombineRequestBean(Integer publishType, Integer type, Integer canWeight, DishAttributeRequest attribute, DishPriceRequest price, Integer status, DishFilterQuery orQuery, Integer categoryGroupCode, Integer fractionalSaleType, List<Integer> querySpuByStandard, Integer filterGoodsType) {
        // This value is overwritten further down by the categoryGroupCode argument, so passing
        // null to this constructor leaves the field null rather than the base code; only the
        // builder default and the no-argument constructor keep the base code.
        this.categoryGroupCode = CategoryGroupCode.CATEGORY_GROUP_CODE_BASE.getCode();
        this.publishType = publishType;
        this.type = type;
        this.canWeight = canWeight;
        this.attribute = attribute;
        this.price = price;
        this.status = status;
        this.orQuery = orQuery;
        this.categoryGroupCode = categoryGroupCode;
        this.fractionalSaleType = fractionalSaleType;
        this.querySpuByStandard = querySpuByStandard;
        this.filterGoodsType = filterGoodsType;
    }

    /**
     * Used when fields are filled through the setters afterwards; every field except
     * categoryGroupCode starts as null.
     */
    public DishCombineRequestBean() {
        this.categoryGroupCode = CategoryGroupCode.CATEGORY_GROUP_CODE_BASE.getCode();
    }

    /**
     * Each call returns a fresh Builder, so no state carries over from one built request to the
     * next.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Offers chained methods for only eight of its eleven fields; publishType, attribute and price
     * have no builder method, so a built bean holds null for them until setPublishType,
     * setAttribute or setPrice is called on it.
     */
    public static class Builder {
        private Integer publishType;
        private Integer type;
        private Integer canWeight;
        private DishAttributeRequest attribute;
        private DishPriceRequest price;
        private Integer status;
        private DishFilterQuery orQuery;
        /**
         * Starts at the base code so a builder that never calls categoryGroupCode(...) still sends
         * it; calling categoryGroupCode(null) replaces it with null.
         */
        private Integer categoryGroupCode = CategoryGroupCode.CATEGORY_GROUP_CODE_BASE.getCode();
        private Integer fractionalSaleType;
        private List<Integer> querySpuByStandard;
        private Integer filterGoodsType;

        /**
         * Package-private, so code outside this package gets a builder only through
         * DishCombineRequestBean.builder().
         */
        Builder() {
        }

        public Builder canWeight(Integer canWeight) {
            this.canWeight = canWeight;
            return this;
        }

        public Builder categoryGroupCode(Integer categoryGroupCode) {
            this.categoryGroupCode = categoryGroupCode;
            return this;
        }

        public Builder filterGoodsType(Integer filterGoodsType) {
            this.filterGoodsType = filterGoodsType;
            return this;
        }

        public Builder fractionalSaleType(Integer fractionalSaleType) {
            this.fractionalSaleType = fractionalSaleType;
            return this;
        }

        /**
         * 商品筛选要满足的条件, 无需用户选择
         */
        public Builder orQuery(DishFilterQuery orQuery) {
            this.orQuery = orQuery;
            return this;
        }

        /**
         * The list is stored as given and handed on to the built bean by reference, so later
         * changes to the caller's list show up in that bean.
         */
        public Builder querySpuByStandard(List<Integer> querySpuByStandard) {
            this.querySpuByStandard = querySpuByStandard;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * 商品类型
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }


        public DishCombineRequestBean build() {
            // Any field not set on this builder reaches the constructor as null, except the category group code, which defaults to the base code.
            return new DishCombineRequestBean(this.publishType, this.type, this.canWeight, this.attribute, this.price, this.status, this.orQuery, this.categoryGroupCode, this.fractionalSaleType, this.querySpuByStandard, this.filterGoodsType);
        }

    }

    public DishAttributeRequest getAttribute() {
        return this.attribute;
    }

    public Integer getCanWeight() {
        return this.canWeight;
    }

    public Integer getCategoryGroupCode() {
        return this.categoryGroupCode;
    }

    public Integer getFilterGoodsType() {
        return this.filterGoodsType;
    }

    public Integer getFractionalSaleType() {
        return this.fractionalSaleType;
    }

    /**
     * Null unless the builder's orQuery(...) or setOrQuery was given a value, since neither
     * constructor path supplies a default.
     */
    @Nullable
    public DishFilterQuery getOrQuery() {
        return this.orQuery;
    }

    public DishPriceRequest getPrice() {
        return this.price;
    }

    public Integer getPublishType() {
        return this.publishType;
    }

    public List<Integer> getQuerySpuByStandard() {
        return this.querySpuByStandard;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAttribute(DishAttributeRequest attribute) {
        this.attribute = attribute;
    }

    public void setCanWeight(Integer canWeight) {
        this.canWeight = canWeight;
    }

    public void setCategoryGroupCode(Integer categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public void setFilterGoodsType(Integer filterGoodsType) {
        this.filterGoodsType = filterGoodsType;
    }

    public void setFractionalSaleType(Integer fractionalSaleType) {
        this.fractionalSaleType = fractionalSaleType;
    }

    public void setOrQuery(@Nullable DishFilterQuery orQuery) {
        this.orQuery = orQuery;
    }

    public void setPrice(DishPriceRequest price) {
        this.price = price;
    }

    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    public void setQuerySpuByStandard(List<Integer> querySpuByStandard) {
        this.querySpuByStandard = querySpuByStandard;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
