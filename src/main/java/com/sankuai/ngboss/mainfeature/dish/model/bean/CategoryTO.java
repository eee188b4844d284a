/*
 * Adds a sub-category flag, sub-categories and dishes to the base category, and is the element
 * type of CombineDishCategoryTO. Its parcel format appends these three fields after the base
 * fields. Its own CREATOR rebuilds a CategoryTO, not the base type.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import unnamed.SelectableItemDefaults;

/**
 * callSuper = true makes equality and hash codes include the inherited name, id and source.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Keep
public class CategoryTO extends BaseCategoryTO {

    /**
     * 获取是否有子分类(true:有;false:无)
     */
    public Boolean hasSubCategory;

    public List<SubCategoryTO> subCategories;

    /**
     * 分类下的菜品集合
     */
    public List<SpuTO> spus;


    public CategoryTO() {
    }

    /**
     * Each of these overrides passes this CategoryTO to SelectableItemDefaults, just as the base
     * class does.
     */
    @Override
    public boolean enable() {
        return SelectableItemDefaults.enable(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getNoteName(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getAttribute(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.canSelect(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the Parcel constructor must call super(in) before
        // reading the rest in the same order; a null list is written as a marker and read back as
        // null.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasSubCategory);
        dest.writeTypedList(this.subCategories);
        dest.writeTypedList(this.spus);
    }

    protected CategoryTO(Parcel in) {
        super(in);
        this.hasSubCategory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.subCategories = in.createTypedArrayList(SubCategoryTO.CREATOR);
        this.spus = in.createTypedArrayList(SpuTO.CREATOR);
    }

    public static final Parcelable.Creator<CategoryTO> CREATOR = new Parcelable.Creator<CategoryTO>() {
        @Override
        public CategoryTO createFromParcel(Parcel source) {
            return new CategoryTO(source);
        }

        @Override
        public CategoryTO[] newArray(int size) {
            return new CategoryTO[size];
        }
    };
}
