/*
 * Mutable request body for editing a display category: its id, name, parent and level, group code,
 * alias, brand, linked SPU ids and multimedia settings. Values arrive through the full constructor
 * or the setters. The mask constructor fills chosen arguments with defaults, and the no-arg
 * constructor goes through it so that every field starts at its default. @Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class EditDisplayCategoryRequestTO {

    @Nullable
    private String aliasName;

    @Nullable
    private Long brandId;

    @Nullable
    private Long categoryGroupCode;

    @Nullable
    private Long categoryId;

    @Nullable
    private Integer level;

    /**
     * Defaults to 1 when built through the mask or no-arg constructor, while every other nullable
     * field defaults to null.
     */
    @Nullable
    private Integer modifyRelSpus;

    @Nullable
    private List<MultimediaTO> multimedias;

    @Nullable
    private String name;

    @Nullable
    private Long parentId;

    @Nullable
    private List<Long> relSpuIds;

    /**
     * Primitive, so it is never null; the mask and no-arg constructors set it to 1, and the full
     * constructor takes whatever int it is given.
     */
    private int useMultimedia;

    /**
     * Stores each argument as given, with no checks; the lists are kept by reference, so later
     * changes to the caller's list show up in this request.
     */
    public EditDisplayCategoryRequestTO(@Nullable Long categoryId, @Nullable String name, @Nullable Long parentId, @Nullable Long categoryGroupCode, @Nullable String aliasName, @Nullable Long brandId, @Nullable Integer level, @Nullable Integer modifyRelSpus, @Nullable List<Long> relSpuIds, @Nullable List<MultimediaTO> multimedias, int useMultimedia) {
        this.categoryId = categoryId;
        this.name = name;
        this.parentId = parentId;
        this.categoryGroupCode = categoryGroupCode;
        this.aliasName = aliasName;
        this.brandId = brandId;
        this.level = level;
        this.modifyRelSpus = modifyRelSpus;
        this.relSpuIds = relSpuIds;
        this.multimedias = multimedias;
        this.useMultimedia = useMultimedia;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public EditDisplayCategoryRequestTO(Long categoryId, String name, Long parentId, Long categoryGroupCode, String aliasName, Long brandId, Integer level, Integer modifyRelSpus, List relSpuIds, List multimedias, int useMultimedia, int mask, DefaultConstructorMarker marker) {
        // For example, mask 129 (128 | 1) nulls categoryId, sets modifyRelSpus to 1 and keeps
        // every other argument unchanged.
        this((mask & 1) != 0 ? null : categoryId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : parentId, (mask & 8) != 0 ? null : categoryGroupCode, (mask & 16) != 0 ? null : aliasName, (mask & 32) != 0 ? null : brandId, (mask & 64) != 0 ? null : level, (mask & 128) != 0 ? Integer.valueOf(1) : modifyRelSpus, (mask & 256) != 0 ? null : relSpuIds, (mask & 512) == 0 ? multimedias : null, (mask & 1024) != 0 ? 1 : useMultimedia);
    }

    public EditDisplayCategoryRequestTO() {
        // Mask 2047 sets all eleven low bits, so the 0 passed for useMultimedia is replaced by 1.
        // The result holds only modifyRelSpus = 1 and useMultimedia = 1, with everything else
        // null.
        this(null, null, null, null, null, null, null, null, null, null, 0, 2047, null);
    }

    @Nullable
    public final String getAliasName() {
        return this.aliasName;
    }

    @Nullable
    public final Long getBrandId() {
        return this.brandId;
    }

    @Nullable
    public final Long getCategoryGroupCode() {
        return this.categoryGroupCode;
    }

    @Nullable
    public final Long getCategoryId() {
        return this.categoryId;
    }

    @Nullable
    public final Integer getLevel() {
        return this.level;
    }

    @Nullable
    public final Integer getModifyRelSpus() {
        return this.modifyRelSpus;
    }

    @Nullable
    public final List<MultimediaTO> getMultimedias() {
        return this.multimedias;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Long getParentId() {
        return this.parentId;
    }

    @Nullable
    public final List<Long> getRelSpuIds() {
        return this.relSpuIds;
    }

    public final int getUseMultimedia() {
        return this.useMultimedia;
    }

    /**
     * The setters allow filling the request in after construction; nothing here checks related
     * fields such as level and parentId against each other.
     */
    public final void setAliasName(@Nullable String aliasName) {
        this.aliasName = aliasName;
    }

    public final void setBrandId(@Nullable Long brandId) {
        this.brandId = brandId;
    }

    public final void setCategoryGroupCode(@Nullable Long categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public final void setCategoryId(@Nullable Long categoryId) {
        this.categoryId = categoryId;
    }

    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    public final void setModifyRelSpus(@Nullable Integer modifyRelSpus) {
        this.modifyRelSpus = modifyRelSpus;
    }

    public final void setMultimedias(@Nullable List<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setParentId(@Nullable Long parentId) {
        this.parentId = parentId;
    }

    public final void setRelSpuIds(@Nullable List<Long> relSpuIds) {
        this.relSpuIds = relSpuIds;
    }

    public final void setUseMultimedia(int useMultimedia) {
        this.useMultimedia = useMultimedia;
    }
}
