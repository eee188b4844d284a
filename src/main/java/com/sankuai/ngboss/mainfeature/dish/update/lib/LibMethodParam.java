/*
 * Gson target for the "param" JSON argument of MethodSettingsFragment, holding option flags and
 * the methods already chosen. Field names match the JSON keys, and @Keep stops shrinking from
 * renaming them.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.MethodTO;

import java.util.List;

@Keep
class LibMethodParam {
    /**
     * 做法是否是多选
     */
    public Boolean method_multi;

    public Boolean can_add_and_delete;
    /**
     * 做法是否需要必选
     */
    public Boolean method_required;
    public Boolean is_weight;
    public Boolean is_method_multi_editable;
    public Boolean is_method_required_editable;
    /**
     * 已选择的做法列表
     */
    public List<MethodTO> method_list;

    public Boolean show_prompt;
}
