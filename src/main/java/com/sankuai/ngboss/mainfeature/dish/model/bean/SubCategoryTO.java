/*
 * Plain Parcelable bean for a sub-category and its SPUs, built on BaseCategoryTO. The
 * selection-related overrides return whatever the SelectableItemUtilsKt helpers compute for this
 * instance. Parceling writes the base class fields first and then the spus list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import unnamed.SelectableItemUtilsKt;

@Keep
@Data
@EqualsAndHashCode(callSuper = true)
public class SubCategoryTO extends BaseCategoryTO {
    /**
     * Parcelled as a typed list; a null list written here comes back as null.
     */
    public List<SpuTO> spus;

    @Override
    public boolean canSelect() {
        return SelectableItemUtilsKt.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemUtilsKt.isEnabled(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemUtilsKt.isHidden(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemUtilsKt.getLabel(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemUtilsKt.getHint(this);
    }

    /**
     * Replaces the Lombok-generated text and prints only spus, not the inherited fields.
     */
    @Override
    public String toString() {
        return "SubCategoryTO(spus=" + this.spus + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The base fields must be written before spus, because the Parcel constructor reads them in
     * that order; swapping either side misaligns every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.spus);
    }

    public SubCategoryTO() {
    }

    protected SubCategoryTO(Parcel in) {
        super(in);
        // SpuTO.CREATOR rebuilds each element, so SpuTO must itself be Parcelable.
        this.spus = in.createTypedArrayList(SpuTO.CREATOR);
    }

    public static final Parcelable.Creator<SubCategoryTO> CREATOR = new Parcelable.Creator<SubCategoryTO>() {
        @Override
        public SubCategoryTO createFromParcel(Parcel source) {
            return new SubCategoryTO(source);
        }

        @Override
        public SubCategoryTO[] newArray(int size) {
            return new SubCategoryTO[size];
        }
    };
}
