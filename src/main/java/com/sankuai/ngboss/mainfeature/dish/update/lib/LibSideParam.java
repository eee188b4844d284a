/*
 * Holds side-dish options, the selected sides and a prompt flag. It is shaped like LibMethodParam,
 * with snake_case fields kept intact by @Keep.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.List;

@Keep
class LibSideParam {
    public Integer side_max_count;
    public Integer side_count_config;
    public Boolean can_add_and_delete;
    public Boolean is_side_count_config_editable;
    public Boolean is_side_max_count_editable;
    /**
     * 已选择的配菜
     */
    public List<DishSideTO> selected_sides;

    public Boolean show_prompt;
}
