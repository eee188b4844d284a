package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

/**
 * Told which dishes the user confirmed in a dish selection page.
 */
public interface DishSelectCallback {

    /**
     * Called with the selected dishes.
     */
    void onDishSelected(List<DishItemVO> dishItemVOS);
}
