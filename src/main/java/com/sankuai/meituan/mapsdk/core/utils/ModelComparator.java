/*
 * Orders render models as all equal. Both arguments are cast to RenderModel, so any other type
 * throws ClassCastException, and stable sorts keep input order.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;

import java.util.Comparator;

public class ModelComparator implements Comparator<Object> {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareModels((RenderModel) lhs, (RenderModel) rhs);
    }

    // 所有模型视为同一顺序
    public int compareModels(RenderModel lhs, RenderModel rhs) {
        return 0;
    }

}
