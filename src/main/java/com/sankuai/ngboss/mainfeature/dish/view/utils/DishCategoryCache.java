/*
 * Persists the last selected dish category's id and name in a preference store named
 * "dish_category" plus the current merchant number, so each merchant keeps its own selection; both
 * loaders read from that same per-merchant store.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;

public class DishCategoryCache {
    public static void saveCategory(String categoryName, long categoryId) {
        PreferenceStore.of("dish_category" + RuntimeEnv.ins().getMerchantNo()).put("category_id", categoryId);
        PreferenceStore.of("dish_category" + RuntimeEnv.ins().getMerchantNo()).put("category_name", categoryName);
    }

    public static long loadCategoryId() {
        return PreferenceStore.of("dish_category" + RuntimeEnv.ins().getMerchantNo()).getLong("category_id");
    }

    public static String loadCategoryName() {
        return PreferenceStore.of("dish_category" + RuntimeEnv.ins().getMerchantNo()).getString("category_name");
    }
}
