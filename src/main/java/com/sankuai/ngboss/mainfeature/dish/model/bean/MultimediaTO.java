/*
 * Describes one media file, holding its role, whether it is a picture or a video, and its URL. It
 * can be sent both as Serializable and as Parcelable. The Parcel constructor first runs the no-arg
 * constructor. It then overwrites all three fields in the order writeToParcel writes them: two
 * ints, then a nullable string. CREATOR builds instances through that constructor.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MultimediaTO implements Serializable, Parcelable {

    @NotNull
    public static final MultimediaCreator CREATOR = new MultimediaCreator(null);

    public MultimediaTO() {
        // New instances start with fileType 1 rather than 0, so an object that is never given a
        // role still reports 1.
        fileType = 1;
    }

    public MultimediaTO(@NotNull Parcel parcel) {
        this();
        // Rejects a null parcel with an exception before anything is read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        fileType = parcel.readInt();  //图片、主图
        contentType = parcel.readInt();//文件类型｜1-图片2-视频
        fileUrl = parcel.readString();
    }
    private int fileType; //主图标：|1-主图2-封面，详情标：|1-详情2-封面，标签图有两个类型，封面使用主图
    private int contentType;//文件类型｜1-图片2-视频
    @Nullable
    private String fileUrl;

    public final int getFileType() {
        return fileType;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final int getContentType() {
        return contentType;
    }

    public final void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Nullable
    public final String getFileUrl() {
        return fileUrl;
    }

    public final void setFileUrl(@Nullable String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(fileType); //图片、主图
        parcel.writeInt(contentType);//文件类型｜1-图片2-视频
        // writeString accepts null, so a missing URL is written and read back as null.
        parcel.writeString(fileUrl);
    }

    public static final class MultimediaCreator implements Parcelable.Creator<MultimediaTO> {
        private MultimediaCreator() {
        }

        /**
         * The marker argument is ignored; CREATOR is built through this constructor by passing
         * null.
         */
        public MultimediaCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public MultimediaTO createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MultimediaTO(parcel);
        }

        @Override
        @NotNull
        public MultimediaTO[] newArray(int size) {
            return new MultimediaTO[size];
        }
    }
}
