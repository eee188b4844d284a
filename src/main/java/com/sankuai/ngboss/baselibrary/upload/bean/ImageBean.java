/*
 * Describes an image by id, url, size and MIME type, and can be passed between components as a
 * Parcelable. Each constructor fills a different subset of these fields, and any field it skips
 * keeps its Java default of 0 or null. equals, hashCode and the parcel round trip all cover the
 * same four fields.
 */
package com.sankuai.ngboss.baselibrary.upload.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.Objects;

@Keep
public class ImageBean implements Parcelable {
    public int id;

    public String url;

    public ImageBean() {
    }

    public ImageBean(String url, long size) {
        this.url = url;
        this.size = size;
    }

    public ImageBean(String url) {
        this.url = url;
    }

    public long size;
    public String mimeType;


    public ImageBean(String url, long size, String mimeType) {
        this.url = url;
        this.size = size;
        this.mimeType = mimeType;
    }

    /**
     * Read order must match writeToParcel: id, url, size, mimeType.
     */
    protected ImageBean(Parcel in) {
        // This read order must match writeToParcel; swapping two reads or writes would load values
        // into the wrong fields.
        id = in.readInt();
        url = in.readString();
        size = in.readLong();
        mimeType = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means that an instance of a subclass never equals an ImageBean.
        if (o == null || getClass() != o.getClass()) return false;
        ImageBean imageBean = (ImageBean) o;
        // Compares mimeType too.
        return id == imageBean.id &&
                size == imageBean.size &&
                Objects.equals(url, imageBean.url) && Objects.equals(mimeType, imageBean.mimeType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal beans always have equal
        // hashes.
        return Objects.hash(id, url, size, mimeType);
    }

    /**
     * Parcelable requires a static field named CREATOR, which is used to rebuild instances and
     * arrays from a parcel.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getThumbDishUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        // Appends a fixed suffix to the stored url, while getThumbDishUrl and getUrl return the
        // url unchanged.
        return url + "@256w_144h_2e";
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, url, size, mimeType is the one the Parcel constructor reads back.
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(mimeType);
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", size=" + size +
                '}';
    }
}
