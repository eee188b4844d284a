package com.sankuai.ngboss.mainfeature.dish.browse;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;

import java.util.List;

import lombok.Data;

/**
 * 获取菜品列表返回实体
 */
@Data
@Keep
public class DishSpuListTO {

    /**
     * spu基本信息数组
     */
    private List<DishSpuTO> spus;
}
