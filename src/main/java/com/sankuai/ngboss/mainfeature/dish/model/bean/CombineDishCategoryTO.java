/*
 * Response body of the app dish query: a list of categories, each carrying its dishes, that can be
 * passed through a Parcel.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class CombineDishCategoryTO implements Parcelable {
    /**
     * 分类集合
     */
    public List<CategoryTO> categories;

    public CombineDishCategoryTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Matches createTypedArrayList(CategoryTO.CREATOR) in the constructor, so entries come
        // back as CategoryTO; a null list stays null.
        dest.writeTypedList(this.categories);
    }

    protected CombineDishCategoryTO(Parcel in) {
        this.categories = in.createTypedArrayList(CategoryTO.CREATOR);
    }

    public static final Parcelable.Creator<CombineDishCategoryTO> CREATOR = new Parcelable.Creator<CombineDishCategoryTO>() {
        @Override
        public CombineDishCategoryTO createFromParcel(Parcel source) {
            return new CombineDishCategoryTO(source);
        }

        @Override
        public CombineDishCategoryTO[] newArray(int size) {
            return new CombineDishCategoryTO[size];
        }
    };
}
