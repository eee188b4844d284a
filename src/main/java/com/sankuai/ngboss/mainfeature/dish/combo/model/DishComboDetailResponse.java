/*
 * Combo detail response that pairs the combo's update data with lists of print info keyed by Long
 * ids.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo;

import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Keep
@Data
public class DishComboDetailResponse {
    private DishComboUpdateTO combo;
    private HashMap<Long, List<PrintInfo>> printMap;
}
