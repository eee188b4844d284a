/*
 * Carries one image's id, URL and byte size, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * id, url, size. Equality and hashing both use all three fields, so two beans with the same URL
 * but different sizes are unequal.
 */
package com.sankuai.ng.common.upload.image.venusuploadapi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

/**
 * 图片信息bean
 */
@Keep
public class ImageBean implements Parcelable {

    /** 图片id */
    public int id;

    /** 图片url */
    public String url;

    /** 图片大小 */
    public long size;

    public ImageBean() {
        super();
    }

    public ImageBean(String url) {
        this.url = url;
    }

    public ImageBean(String url, long size) {
        this.url = url;
        this.size = size;
    }

    /**
     * 获取缩略图url
     */
    public String getThumbDishUrl() {
        // Returns the stored URL unchanged, with no thumbnail suffix.
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailUrl() {
        // Appends a fixed suffix to the URL, e.g. "a.jpg" becomes "a.jpg@256w_144h_2e".
        return url + "@256w_144h_2e";
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity result from Object.equals is kept when obj is this, null or not an
        // ImageBean.
        boolean isEqual = super.equals(obj);
        if (this != obj && obj instanceof ImageBean) {
            ImageBean bean = (ImageBean) obj;
            // TextUtils.equals treats two null URLs as equal.
            isEqual = id == bean.id && size == bean.size && TextUtils.equals(url, bean.url);

        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // A null or empty url adds 0. The id*31+size sum is a long cast to int, e.g. id=1, size=2
        // gives 33, then 33*31=1023 plus the URL hash.
        return (int) (id * 31 + size) * 31 + (TextUtils.isEmpty(url) ? 0 : url.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor below.
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeLong(this.size);
    }

    protected ImageBean(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
        this.size = in.readLong();
    }

    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    @Override
    public String toString() {
        return "ImageBean{" + "id=" + id + ", url='" + url + '\'' + ", size=" + size + '}';
    }
}
