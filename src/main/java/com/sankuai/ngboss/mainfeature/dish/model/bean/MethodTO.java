/*
 * Carries one option with its price change and its group, and is Parcelable so it can travel in an
 * Android Bundle or Intent. writeToParcel and the Parcel constructor must match field by field,
 * and CREATOR connects the two.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
@Data
@ToString
@EqualsAndHashCode
public class MethodTO implements Parcelable {
    public Long id;
    public String name;
    public Integer changePriceType;
    public Long changePrice;
    public Long groupId;
    public String groupName;
    public Integer defaultOpt;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so any of these boxed fields can be null
        // and still come back intact.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(changePriceType);
        dest.writeValue(changePrice);
        dest.writeValue(groupId);
        dest.writeValue(groupName);
        dest.writeValue(defaultOpt);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<MethodTO> CREATOR = new Parcelable.Creator<MethodTO>() {
        @Override
        public MethodTO createFromParcel(Parcel source) {
            return new MethodTO(source);
        }

        @Override
        public MethodTO[] newArray(int size) {
            return new MethodTO[size];
        }
    };

    public MethodTO() {
    }

    /**
     * Each cast depends on writeToParcel having written exactly that type at that position, so
     * reordering one field would throw ClassCastException here.
     */
    public MethodTO(Parcel in) {
        // read back in the same order and format as writeToParcel
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        changePriceType = (Integer) in.readValue(Integer.class.getClassLoader());
        changePrice = (Long) in.readValue(Long.class.getClassLoader());
        groupId = (Long) in.readValue(Long.class.getClassLoader());
        groupName = (String) in.readValue(String.class.getClassLoader());
        defaultOpt = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
