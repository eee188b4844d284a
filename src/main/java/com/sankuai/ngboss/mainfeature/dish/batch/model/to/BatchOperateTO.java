/*
 * Carries a batch operation request: an int type code and the SPU IDs it applies to. Lombok
 * generates the accessors, equals, hashCode and toString.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@EqualsAndHashCode
@ToString
public class BatchOperateTO {
    public static final transient int TYPE_DELETE_IMAGE = 1; // 清除图片

    @Getter
    @Setter
    private int type;
    @Getter
    @Setter
    private List<Long> spuIds;
}
