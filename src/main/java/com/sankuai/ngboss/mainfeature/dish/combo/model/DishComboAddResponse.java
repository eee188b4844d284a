/*
 * Holds the id returned when a combo is added, which addCombo forwards to addResultLiveData.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class DishComboAddResponse {
    Long id;
}
