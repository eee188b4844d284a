/*
 * Holds the reply to an image upload: a success flag, the returned image data, and an Error with
 * type, message and code. The parcel form stores data first and then success as one byte. The
 * constructor and writeToParcel must keep that order.
 */
package com.sankuai.ngboss.baselibrary.upload.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 图片上传返回值
 */
@Keep
public class UploadResponseBean implements Parcelable {

    public UploadResponseImgBean data;
    public boolean success;

    public Error error;

    public UploadResponseBean() {
    }

    protected UploadResponseBean(Parcel in) {
        // The class loader of UploadResponseImgBean lets readParcelable find that class when it
        // rebuilds the nested object.
        data = in.readParcelable(UploadResponseImgBean.class.getClassLoader());
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        success = in.readByte() != 0;
    }

    public static final Creator<UploadResponseBean> CREATOR = new Creator<UploadResponseBean>() {
        @Override
        public UploadResponseBean createFromParcel(Parcel in) {
            return new UploadResponseBean(in);
        }

        @Override
        public UploadResponseBean[] newArray(int size) {
            return new UploadResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
        // A Parcel has no boolean writer at this call, so the flag is stored as 1 for true and 0
        // for false.
        parcel.writeByte((byte) (success ? 1 : 0));
    }

    @NotNull
    @Override
    public String toString() {
        return "UploadResponseBean{" +
                "data=" + data +
                ", success=" + success +
                '}';
    }

    /**
     * Kept from shrinking like its outer class, so its public fields stay available for mapping
     * the error part of the reply.
     */
    @Keep
    public static class Error {
        public String type;
        public String message;
        public int code;

        @NotNull
        @Override
        public String toString() {
            return "Error{" +
                    "code=" + code +
                    ", type='" + type + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
