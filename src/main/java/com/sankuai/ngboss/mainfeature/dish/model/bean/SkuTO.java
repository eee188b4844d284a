/*
 * Holds one SKU's id, prices, spec id and spec name, with Lombok accessors, builder and
 * constructors, and flattens them into an Android Parcel and back through writeToParcel and the
 * Parcel constructor used by CREATOR.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Builder
@Data
@Keep
@NoArgsConstructor
public class SkuTO implements Parcelable {
  public Long id;
  public Long price;
  public Long memberPrice;
  public Long specId;
  public String specName;

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors or other special objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor must read fields in this same order; writeValue keeps null Longs
    // null.
    dest.writeValue(this.id);
    dest.writeValue(this.price);
    dest.writeValue(this.memberPrice);
    dest.writeValue(this.specId);
    dest.writeString(this.specName);
  }

  protected SkuTO(Parcel in) {
    // read back with readValue to match writeValue (type tag + nullable value)
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.price = (Long) in.readValue(Long.class.getClassLoader());
    this.memberPrice = (Long) in.readValue(Long.class.getClassLoader());
    this.specId = (Long) in.readValue(Long.class.getClassLoader());
    this.specName = in.readString();
  }

  /**
   * Android reads this static CREATOR field to rebuild SkuTO objects and arrays from a Parcel.
   */
  public static final Parcelable.Creator<SkuTO> CREATOR = new Parcelable.Creator<SkuTO>() {
    @Override
    public SkuTO createFromParcel(Parcel source) {
      return new SkuTO(source);
    }

    @Override
    public SkuTO[] newArray(int size) {
      return new SkuTO[size];
    }
  };
}
