/*
 * Holds one department's settings for a batch dish operation: an inherit code, a department name,
 * an organization ID and a list of Long item IDs. Each value has a plain getter and setter that do
 * no checks, and every field may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.InheritMode;

@Keep
public final class BatchDepartmentTO {
    @Nullable
    private Integer departmentInherit = InheritMode.INHERIT_BASE.getCode();

    @Nullable
    private String departmentName;

    @Nullable
    private Long departmentOrgId;

    @Nullable
    private List<Long> items;

    @Nullable
    public final Integer getDepartmentInherit() {
        return departmentInherit;
    }

    @Nullable
    public final String getDepartmentName() {
        return departmentName;
    }

    @Nullable
    public final Long getDepartmentOrgId() {
        return departmentOrgId;
    }

    @Nullable
    public final List<Long> getItems() {
        return items;
    }

    public final void setDepartmentInherit(@Nullable Integer departmentInherit) {
        this.departmentInherit = departmentInherit;
    }

    public final void setDepartmentName(@Nullable String departmentName) {
        this.departmentName = departmentName;
    }

    public final void setDepartmentOrgId(@Nullable Long departmentOrgId) {
        this.departmentOrgId = departmentOrgId;
    }

    public final void setItems(@Nullable List<Long> items) {
        this.items = items;
    }
}
