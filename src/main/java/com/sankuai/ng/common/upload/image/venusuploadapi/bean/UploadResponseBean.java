/*
 * Holds the result of an image upload: the returned image data, a success flag and an error
 * object. Only data and success are written to and read from a Parcel, so error is null on any
 * copy rebuilt through CREATOR.
 */
package com.sankuai.ng.common.upload.image.venusuploadapi.bean;

import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * Venus图片上传结果bean
 */
@Keep
public class UploadResponseBean implements Parcelable {

    /** 上传结果数据 */
    public UploadResponseImgBean data;

    /** 调用结果 */
    public boolean success;

    /**
     * Not written to the Parcel and not shown in toString.
     */
    public Error error;

    public UploadResponseBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    protected UploadResponseBean(Parcel in) {
        // The nested object's class loader is passed so that readParcelable can find its CREATOR.
        this.data = in.readParcelable(UploadResponseImgBean.class.getClassLoader());
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UploadResponseBean> CREATOR = new Parcelable.Creator<UploadResponseBean>() {
        @Override
        public UploadResponseBean createFromParcel(Parcel source) {
            return new UploadResponseBean(source);
        }

        @Override
        public UploadResponseBean[] newArray(int size) {
            return new UploadResponseBean[size];
        }
    };

    @Override
    public String toString() {
        return "UploadResponseBean{" + "data=" + data + ", success=" + success + '}';
    }

    @Keep
    public static class Error {
        public int code;
        public String type;
        public String message;

        @Override
        public String toString() {
            return "Error{" + "code=" + code + ", type='" + type + '\'' + ", message='" + message + '\'' + '}';
        }
    }
}
