/*
 * Row model holding a combo group id and a show-more flag; with this constructor written out,
 * Lombok adds no no-arg constructor.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class DishComboGroupMoreVO {
    private boolean showMore;
    private long comboGroupId;

    public DishComboGroupMoreVO(boolean showMore, long comboGroupId) {
        this.showMore = showMore;
        this.comboGroupId = comboGroupId;
    }
}
