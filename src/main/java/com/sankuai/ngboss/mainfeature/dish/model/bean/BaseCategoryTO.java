/*
 * Holds a dish category's name, id and source, can be passed between Android components as a
 * Parcelable, and exposes itself to selection lists through HasItemId. Lombok's @Data generates
 * the accessors, equals, hashCode and toString. Of the selection hooks, only the id and name are
 * computed here; the rest are delegated to SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import lombok.Data;

import unnamed.HasItemId;
import unnamed.NgBoxUtils;
import unnamed.SelectableItemDefaults;

/**
 * 该类为菜品的分类对象
 */
@Data
@Keep
public class BaseCategoryTO implements HasItemId, Parcelable {

    /**
     * The only source value this class tests for; isFormOrg is true only on an exact match.
     */
    public static final int SOURCE_ORG = 1;

    /**
     * 分类名称
     */
    public String name;

    /**
     * 分类id
     */
    public Long id;

    /**
     * 分类来源
     */
    public int source;

    public BaseCategoryTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; writeValue is used for the Long id so
        // that a null id survives the round trip.
        dest.writeString(this.name);
        dest.writeValue(this.id);
        dest.writeInt(this.source);
    }

    protected BaseCategoryTO(Parcel in) {
        this.name = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.source = in.readInt();
    }

    public static final Parcelable.Creator<BaseCategoryTO> CREATOR = new Parcelable.Creator<BaseCategoryTO>() {
        @Override
        public BaseCategoryTO createFromParcel(Parcel source) {
            return new BaseCategoryTO(source);
        }

        @Override
        public BaseCategoryTO[] newArray(int size) {
            return new BaseCategoryTO[size];
        }
    };

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.canSelect(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.enable(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getAttribute(this);
    }

    @Override
    public String getItemId() {
        // Passes 0L as the fallback to NgBoxUtils.longOrDefault, then converts the result with
        // String.valueOf.
        return String.valueOf(NgBoxUtils.longOrDefault(id, 0L));
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getNoteName(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }

    public boolean isFormOrg() {
        return source == SOURCE_ORG;
    }
}
