/*
 * Adapter for a mixed list of dishes and categories. registerBinders maps DishItemVO to the dish
 * binder and DishCategoryItemVO to the category binder, and it must run before items of those
 * types are shown.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishCategoryItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class DishMenuAdapter extends MultiTypeAdapter {

    public void registerBinders(DishMenuBinder dishBinder, CategoryViewBinder categoryBinder) {
        this.register(DishItemVO.class, dishBinder);
        this.register(DishCategoryItemVO.class, categoryBinder);
    }

    public void updateItems(List<Object> items) {
        this.setItems(items);
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged();
    }
}
