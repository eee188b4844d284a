/*
 * Represents a department that can appear in a selection list. It stores a name, a department ID
 * and an organization ID, and implements SelectItem by passing itself to SelectableItemDefaults
 * for every SelectItem method except getItemName.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.SelectableItemDefaults;

@Keep
public final class DepartmentTO implements SelectItem {
    @Nullable
    private String departName;

    @Nullable
    private Long departId;

    @Nullable
    private Long orgId;

    /**
     * Both IDs start at 0L rather than null, so a fresh object reads as ID 0 until the setters
     * replace them. The setters can still set null.
     */
    public DepartmentTO() {
        this.departId = 0L;
        this.orgId = this.departId;
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @Nullable
    public final Long getDepartId() {
        return this.departId;
    }

    @Nullable
    public final String getDepartName() {
        return this.departName;
    }

    @Override
    @NotNull
    public String getItemName() {
        // Falls back to "" when no name is set, so the @NotNull contract holds wherever the name
        // is rendered.
        String name = this.departName;
        return name != null ? name : "";
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Nullable
    public final Long getOrgId() {
        return this.orgId;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    public final void setDepartId(@Nullable Long departId) {
        this.departId = departId;
    }

    public final void setDepartName(@Nullable String departName) {
        this.departName = departName;
    }

    public final void setOrgId(@Nullable Long orgId) {
        this.orgId = orgId;
    }
}
