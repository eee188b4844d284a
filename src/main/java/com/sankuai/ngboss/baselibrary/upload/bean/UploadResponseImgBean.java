package com.sankuai.ngboss.baselibrary.upload.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * One uploaded image as the image service answers it: its link, its original file name and size.
 * {@link #index} is the position of the image among the files sent, set by the uploader; the
 * natural order of the beans is by that position.
 */
@Keep
public class UploadResponseImgBean implements Parcelable, Comparable<UploadResponseImgBean> {

    public String originalLink;
    public String originalFileName;
    public long originalFileSize;
    public int index;
    /**
     * Key of the stored object and the image's size in pixels, as the venus upload answers them.
     */
    public String fileKey;
    public int height;
    public int width;

    public UploadResponseImgBean() {
    }

    /**
     * Read order must match writeToParcel: link, file name, file size, index, file key, height, width.
     */
    protected UploadResponseImgBean(Parcel in) {
        originalLink = in.readString();
        originalFileName = in.readString();
        originalFileSize = in.readLong();
        index = in.readInt();
        fileKey = in.readString();
        height = in.readInt();
        width = in.readInt();
    }

    public static final Creator<UploadResponseImgBean> CREATOR = new Creator<UploadResponseImgBean>() {
        @Override
        public UploadResponseImgBean createFromParcel(Parcel in) {
            return new UploadResponseImgBean(in);
        }

        @Override
        public UploadResponseImgBean[] newArray(int size) {
            return new UploadResponseImgBean[size];
        }
    };

    public String getOriginalLink() {
        return originalLink;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public long getOriginalFileSize() {
        return originalFileSize;
    }

    /**
     * Orders the beans by their position among the files sent.
     */
    @Override
    public int compareTo(@NotNull UploadResponseImgBean other) {
        return Integer.compare(index, other.index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(originalLink);
        parcel.writeString(originalFileName);
        parcel.writeLong(originalFileSize);
        parcel.writeInt(index);
        parcel.writeString(fileKey);
        parcel.writeInt(height);
        parcel.writeInt(width);
    }

    @NotNull
    @Override
    public String toString() {
        return "UploadResponseImgBean{" +
                "originalLink='" + originalLink + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                ", originalFileSize=" + originalFileSize +
                ", index=" + index +
                '}';
    }
}
