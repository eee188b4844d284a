/*
 * Singleton enum that picks a converter by product type: SKU gets SkuDishConverter, while SPU and
 * every other value get SpuDishConverter, with a new instance per call.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

public enum DishStrategySelector {
    INSTANCE;

    public DishItemConverter selectStrategy(ProductType type) {
        switch (type) {
            case SPU:
                return new SpuDishConverter();
            case SKU:
                return new SkuDishConverter();
            default:
                return new SpuDishConverter();
        }
    }

}
