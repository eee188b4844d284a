package com.sankuai.ngboss.mainfeature.dish.model.enums;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

public enum DishType {
    SINGLE(10),
    COMBO(20),
    DISH_SIDE(40),
    DISH_BOX(50);

    /**
     * Both caps are computed once at class load through NgPriceUtils.parseToFen from decimal strings.
     */
    public static final Long DISH_BOX_MAX_PRICE = NgPriceUtils.parseToFen("999.99", 1);
    public static final Long DISH_SIDE_MAX_PRICE = NgPriceUtils.parseToFen("99999.99", 1);

    private int type;

    DishType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
