/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these fields,
 * which group the two side-count settings with the side dishes they apply to.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;

import lombok.Data;

@Data
@Keep
public class FakeHeaderVO {
    /**
     * 被修改套餐配菜数量
     */
    private int sideSpuCountConfig;

    /**
     * 最大单品数量
     */
    private int maxSideSpuCount;

    /**
     * 菜品列表
     */

    private ArrayList<DishSideTO> sideSpus;
}
