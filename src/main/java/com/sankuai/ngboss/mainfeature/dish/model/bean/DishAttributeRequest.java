/*
 * Filter flags for the app dish query; DishRepository.queryDishForApp serializes this object to
 * JSON for the attribute parameter. Each flag is a nullable Boolean, so it has three states: true,
 * false, or null when the caller never set it.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

/**
 * 菜品属性
 */
@Keep
public class DishAttributeRequest {

    /**
     * 是否有多规格(true:是;false:否)
     */
    private Boolean multiSpec;
    /**
     * 是否有多做法(true:是;false:否)
     */
    private Boolean multiMethod;
    /**
     * 是否有口味加料(true:是;false:否)
     */
    private Boolean hasSideSpu;

    /**
     * 是否有标签
     */
    private Boolean hasTag;

    public Boolean getHasSideSpu() {
        return hasSideSpu;
    }

    public Boolean getHasTag() {
        return hasTag;
    }

    public Boolean getMultiMethod() {
        return multiMethod;
    }

    public Boolean getMultiSpec() {
        return multiSpec;
    }

    public void setHasSideSpu(Boolean hasSideSpu) {
        this.hasSideSpu = hasSideSpu;
    }

    public void setHasTag(Boolean hasTag) {
        this.hasTag = hasTag;
    }

    public void setMultiMethod(Boolean multiMethod) {
        this.multiMethod = multiMethod;
    }

    public void setMultiSpec(Boolean multiSpec) {
        this.multiSpec = multiSpec;
    }
}
