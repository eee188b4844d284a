/*
 * Holds the outcome of a spec edit, split into an unbind part with counts and name lists and a
 * bind part with a list of SpuItem entries; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class DishSpecEditResultTO {
    private UnBindBean unbindData;
    private BindSpecBean bindData;


    @Keep
    @Data
    public static class UnBindBean {
        private int remaindCombFlag;
        private List<String> combSpuNameList;   // 组合商品名称
        private String specsName;            // 规格名称

        private int successCount; // 成功个数
        private int failedCount; // 失败个数
        private List<String> failedSpuNameList; // 失败名称列表
    }

    @Keep
    @Data
    public static class BindSpecBean {
        List<SpuItem> items;
    }
}
