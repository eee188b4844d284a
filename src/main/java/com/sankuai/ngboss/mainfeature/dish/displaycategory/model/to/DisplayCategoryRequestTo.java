/*
 * Carries the filters for a display-category query as a mutable bean: a keyword, parent ids,
 * category ids, brand id, org type and a category group code. Every field starts null except the
 * group code, which starts as the code of CategoryTypeEnum.DISPLAY_CATEGORY_A, so a caller that
 * never sets it still sends that group.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;

import java.util.List;

@Keep
public final class DisplayCategoryRequestTo {
    private String keyWord;
    private List<Long> parentIds;
    /**
     * Set once at construction; setCategoryGroupCode(null) clears it and the default is not
     * reapplied.
     */
    private Integer categoryGroupCode = CategoryTypeEnum.DISPLAY_CATEGORY_A.getCode();
    private Long brandId;
    private Integer orgType;
    private List<Integer> categoryIds;

    public final String getKeyWord() {
        return this.keyWord;
    }

    public final void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public final List<Long> getParentIds() {
        return this.parentIds;
    }

    public final void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public final Integer getCategoryGroupCode() {
        return this.categoryGroupCode;
    }

    public final void setCategoryGroupCode(Integer categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public final Long getBrandId() {
        return this.brandId;
    }

    public final void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public final Integer getOrgType() {
        return this.orgType;
    }

    public final void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public final List<Integer> getCategoryIds() {
        return this.categoryIds;
    }

    public final void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }
}
