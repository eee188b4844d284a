/*
 * Holds a list of third-party account bindings, each one a platform and a nickname. Both the outer
 * class and BindInfo supply the Parcelable creator needed for passing them in Bundles or Intents.
 */
package com.meituan.epassport.libcore.modules.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ThirdBindInfo implements Parcelable {
    /**
     * Entries of type BindInfo; the getter returns this list itself and may return null.
     */
    private List<BindInfo> thirdBindingInfo;

    protected ThirdBindInfo(Parcel in) {
    }

    /**
     * The Parcelable creator Android looks up by the CREATOR name when it rebuilds instances from
     * a Parcel.
     */
    public static final Creator<ThirdBindInfo> CREATOR = new Creator<ThirdBindInfo>() {
        @Override
        public ThirdBindInfo createFromParcel(Parcel in) {
            return new ThirdBindInfo(in);
        }

        @Override
        public ThirdBindInfo[] newArray(int size) {
            return new ThirdBindInfo[size];
        }
    };

    public List<BindInfo> getThirdBindingInfo() {
        return thirdBindingInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * One binding: the platform name and the nickname shown for it.
     */
    @Keep
    public static class BindInfo implements Parcelable {
        /**
         * 第三方平台
         */
        private String thirdPlatform;

        /**
         * 昵称
         */
        private String nickName;

        /**
         * Reads the two strings in the order writeToParcel writes them, platform first and then
         * nickname. Swapping either side would put each value in the other field.
         */
        protected BindInfo(Parcel in) {
            thirdPlatform = in.readString();
            nickName = in.readString();
        }

        /**
         * Creator that Android looks up by name to rebuild BindInfo entries and arrays of them.
         */
        public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
            @Override
            public BindInfo createFromParcel(Parcel in) {
                return new BindInfo(in);
            }

            @Override
            public BindInfo[] newArray(int size) {
                return new BindInfo[size];
            }
        };

        public String getThirdPlatform() {
            return thirdPlatform;
        }

        public void setThirdPlatform(String thirdPlatform) {
            this.thirdPlatform = thirdPlatform;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thirdPlatform);
            dest.writeString(nickName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
