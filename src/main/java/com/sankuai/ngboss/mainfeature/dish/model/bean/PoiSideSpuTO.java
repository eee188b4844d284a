/*
 * Holds one dish item with its ids, group, price, publish type and associated item count. Lombok
 * generates most accessors, and getName is written by hand.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 网单菜
 */
@Keep
@EqualsAndHashCode(doNotUseGetters = true)
@ToString(doNotUseGetters = true)
public class PoiSideSpuTO {
    @Getter
    @Setter
    private Long id;
    @Getter
    @Setter
    private Long skuId;
    @Getter
    @Setter
    private String groupName;
    @Getter
    @Setter
    private Long groupId;
    @Setter
    private String name;
    @Getter
    @Setter
    private Long price;
    @Getter
    @Setter
    private Integer publishType;
    @Getter
    @Setter
    private Integer associatedSpuCount;

    /**
     * Returns an empty string for a null name. equals and toString read the field directly, so
     * they still see null.
     */
    public String getName() {
        return name == null ? "" : name;
    }
}
