/*
 * Parcelable tag holding a nullable id and a name, written and read in the order id, then name.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class TagTO implements Parcelable {
    public Long id;
    // 标签名称
    public String name;

    public TagTO(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "TagTO(id=" + this.id + ", name=" + this.name + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so that a null id survives the round trip.
        dest.writeValue(id);
        dest.writeString(name);
    }

    protected TagTO(Parcel in) {
        // readValue returns the boxed value or null, matching writeValue; Long's class loader
        // resolves the type.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Parcelable.Creator<TagTO> CREATOR = new Parcelable.Creator<TagTO>() {
        @Override
        public TagTO createFromParcel(Parcel source) {
            return new TagTO(source);
        }

        @Override
        public TagTO[] newArray(int size) {
            return new TagTO[size];
        }
    };
}
