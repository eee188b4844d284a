/*
 * Final bean holding one nullable list of Integer values behind final accessors; it has no Lombok
 * annotations, so it keeps Object's identity-based equals, hashCode and toString.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class TagNumQueryTO {

    @Nullable
    private List<Integer> attrTypeList;

    @Nullable
    public final List<Integer> getAttrTypeList() {
        return attrTypeList;
    }

    public final void setAttrTypeList(@Nullable List<Integer> attrTypeList) {
        this.attrTypeList = attrTypeList;
    }
}
