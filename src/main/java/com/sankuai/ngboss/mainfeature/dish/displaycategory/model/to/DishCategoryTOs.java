/*
 * Wraps a list of DishCategoryTO so the whole list can travel in a Parcel, with Lombok @Data
 * supplying accessors, equals, hashCode and toString. Each item is written and rebuilt through
 * DishCategoryTO's own parcel code, so items keep only the fields it parcels.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class DishCategoryTOs implements Parcelable {
    private List<DishCategoryTO> items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
    }

    protected DishCategoryTOs(Parcel in) {
        this.items = in.createTypedArrayList(DishCategoryTO.CREATOR);
    }

    public static final Creator<DishCategoryTOs> CREATOR = new Creator<DishCategoryTOs>() {
        @Override
        public DishCategoryTOs createFromParcel(Parcel source) {
            return new DishCategoryTOs(source);
        }

        @Override
        public DishCategoryTOs[] newArray(int size) {
            return new DishCategoryTOs[size];
        }
    };
}
