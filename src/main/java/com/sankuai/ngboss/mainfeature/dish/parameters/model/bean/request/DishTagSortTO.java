/*
 * Lombok bean holding a list of tag id and rank entries, with generated accessors, equals,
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
public class DishTagSortTO {

    public List<TagSort> data;


    @Data
    @EqualsAndHashCode(exclude = "attrType")
    @ToString(exclude = "attrType")
    @Keep
    public static class TagSort {
        private Long tagId;

        private Integer rank;

        private Integer attrType;
    }


}
