/*
 * Lombok bean of method-group and method fields plus three Integer settings; every field is a
 * boxed or reference type, so any may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import lombok.Data;

@Data
@Keep
public class QueryDishMethodTO {

    private Long methodGroupId;

    private String methodGroupName;

    private Long id;

    private String methodName;

    private Integer orgType;

    private Integer groupOrgType;

    private Integer hideEmptyGroupFlag;

}
