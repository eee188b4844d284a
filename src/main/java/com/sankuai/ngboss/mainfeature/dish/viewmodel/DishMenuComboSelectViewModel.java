package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import java.util.HashMap;

import unnamed.wi8;

public class DishMenuComboSelectViewModel extends DishMenuSelectViewModel {
    /**
     * Adds a map from Long ids to Integer values for combo selection.
     */
    public wi8<HashMap<Long, Integer>> comboSelectedMap = new wi8<>();
}
