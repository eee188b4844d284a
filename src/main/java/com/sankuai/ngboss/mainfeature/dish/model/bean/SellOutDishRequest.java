/*
 * Request body with one int field, source, which starts at 1.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import lombok.Data;

@Data
@Keep
public class SellOutDishRequest {
    private int source = 1;
}
