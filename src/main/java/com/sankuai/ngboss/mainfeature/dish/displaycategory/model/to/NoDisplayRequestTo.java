/*
 * Paging request tied to a category group code; a fresh instance asks for group 0, page 1 and 20
 * items per page, and the setters can replace any of these.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class NoDisplayRequestTo {

    /**
     * The defaults apply only to a new instance; a setter called with null leaves the field null
     * and does not restore the default.
     */
    @Nullable
    private Integer categoryGroupCode = 0;

    @Nullable
    private Integer pageNo = 1;

    @Nullable
    private Integer pageSize = 20;

    @Nullable
    public final Integer getCategoryGroupCode() {
        return this.categoryGroupCode;
    }

    @Nullable
    public final Integer getPageNo() {
        return this.pageNo;
    }

    @Nullable
    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final void setCategoryGroupCode(@Nullable Integer categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public final void setPageNo(@Nullable Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }
}
