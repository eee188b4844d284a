/*
 * Carries a spec id, name, int remind flag and SpuItem list, with Lombok-generated accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class DishSpecsHandleTO {

    private Long specId;

    private int remindFlag;

    private String name;

    private List<SpuItem> spuList;

}
