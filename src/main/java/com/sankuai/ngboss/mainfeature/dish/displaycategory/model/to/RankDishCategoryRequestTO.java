/*
 * Request body that carries a category type, a category group code and a list of dish category
 * entries.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class RankDishCategoryRequestTO {
    public Integer categoryType;

    /**
     * Has no getter or setter, so callers read and write this public field directly.
     */
    public Integer categoryGroupCode;

    public List<DishCategoryRequestTO> list;

    public Integer getCategoryType() {
        return categoryType;
    }

    public List<DishCategoryRequestTO> getList() {
        return list;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public void setList(List<DishCategoryRequestTO> list) {
        this.list = list;
    }
}
