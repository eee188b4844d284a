/*
 * Lists the two dish price types with their numeric codes. As a WheelItem, each type supplies its
 * description as the picker's display text.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class DishPriceType(val type:Int, private var description:String):WheelItem {

    CUSTOMER_DISH_PRICE(1, ""),
    POI_DISH_PRICE(2,"");

    override fun getContent(): String {
        return description
    }

    companion object{
        /**
         * A null or unknown code falls back to POI_DISH_PRICE.
         */
        fun fromType(type:Int?):DishPriceType{
            for(item in values()){
                if(type!=null&& item.type==type){
                    return item
                }
            }
            return POI_DISH_PRICE
        }

        /**
         * Returns 0 only for the POI type code 2; any other code, including null, gives 1.
         */
        fun poiPriceFlag(type:Int?):Int{
            return if(type!=null&&type == POI_DISH_PRICE.type) 0 else 1
        }
    }
}
