/*
 * Request body for binding goods to a display category. It carries a category group code, a
 * category id and the related SPU ids, all nullable. @Keep stops code shrinking from removing or
 * renaming the fields, so their serialized names stay intact.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class BatchBindGoodsRequestTo {
    @Nullable
    private Integer categoryGroupCode;
    @Nullable
    private Long categoryId;
    @Nullable
    private List<Long> relSpuIds;

    @Nullable
    public final Integer getCategoryGroupCode() {
        return this.categoryGroupCode;
    }

    public final void setCategoryGroupCode(@Nullable Integer categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    @Nullable
    public final Long getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(@Nullable Long categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    public final List<Long> getRelSpuIds() {
        return this.relSpuIds;
    }

    /**
     * The caller's list is stored as is, so later changes to that list show up in this request.
     */
    public final void setRelSpuIds(@Nullable List<Long> relSpuIds) {
        this.relSpuIds = relSpuIds;
    }
}
