/*
 * Holds an id, name and list of goods ids; attrType has accessors but is left out of equals,
 * hashCode and toString.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Keep
public class DishTagHandleTO {
    private Long id;
    private String name;
    private List<Long> goodsIds;
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private Integer attrType;
}
