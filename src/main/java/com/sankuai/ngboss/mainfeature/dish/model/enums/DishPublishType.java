/*
 * Two publish origins, POI_DISH and HQ_DISH, carrying the integer codes 0 and 1 returned by
 * getPublishType.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum DishPublishType {
    POI_DISH(0), HQ_DISH(1);
    private int publishType;

    DishPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getPublishType() {
        return publishType;
    }
}
