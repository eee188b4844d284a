/*
 * Wraps one DishComboUpdateTO as the data of a combo request; Lombok generates its accessors,
 * equals and hashCode.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *  套餐请求bean
 */
@Keep
@Data
@EqualsAndHashCode
public class DishComboRequest {
    DishComboUpdateTO data;

    public DishComboRequest(DishComboUpdateTO data) {
        this.data = data;
    }

}
