/*
 * Single-instance enum factory that builds a new dish process object per call, chosen by
 * DishLatitudeType.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;

import unnamed.DishProcess;
import unnamed.SkuDishProcess;
import unnamed.SpuDishProcess;

public enum DishProcessFactory {
    INSTANCE;

    public @NonNull
    DishProcess getDishProcess(DishLatitudeType type) {
        switch (type) {
            case SPU: return new SpuDishProcess();
            case SKU: return new SkuDishProcess();
            // Other types fall back to SPU; a null type throws NullPointerException at the switch.
            default: return new SpuDishProcess();
        }
    }
}
