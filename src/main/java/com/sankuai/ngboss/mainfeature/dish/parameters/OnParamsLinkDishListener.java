package com.sankuai.ngboss.mainfeature.dish.parameters;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

/**
 * Description : 关联商品选择监听器
 */
public interface OnParamsLinkDishListener {
    /**
     * "关联商品item"点击回调
     *
     * @param vo       数据
     * @param position 点击位置
     */
    void onItemSelected(ParamsLinkDishVO vo, int position);
}
