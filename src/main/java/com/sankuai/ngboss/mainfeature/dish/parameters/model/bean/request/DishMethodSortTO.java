/*
 * Holds a method group's id and name with its methods, each carrying a rank; Lombok generates
 * accessors and equality, and @Keep protects them from shrinking.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class DishMethodSortTO {

    private Long methodGroupId;

    private String groupName;

    private List<MethodListBean> methodList;

    @Data
    @Keep
    public static class MethodListBean {

        private Long methodId;
        private String methodName;
        private int rank;

    }

}
