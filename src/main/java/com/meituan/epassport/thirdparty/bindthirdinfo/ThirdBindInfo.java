/*
 * Parcelable list of third-party account bindings, each a BindInfo holding a platform name and a
 * nickname. The outer class writes its list with writeTypedList and reads it back with
 * createTypedArrayList using BindInfo.CREATOR. Each element is therefore flattened by
 * BindInfo.writeToParcel and rebuilt by BindInfo's Parcel constructor.
 */
package com.meituan.epassport.thirdparty.bindthirdinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ThirdBindInfo implements Parcelable {

    private List<BindInfo> thirdBindingInfo;

    protected ThirdBindInfo(Parcel in) {
        // Reading mirrors writeToParcel. A null list written by writeTypedList comes back as null,
        // not as an empty list.
        thirdBindingInfo = in.createTypedArrayList(BindInfo.CREATOR);
    }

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
        dest.writeTypedList(thirdBindingInfo);
    }

    @Keep
    public static class BindInfo implements Parcelable {

        /**
         * Fields are read in the same order writeToParcel writes them, platform then nickname.
         * Changing one order without the other swaps the two values.
         */
        protected BindInfo(Parcel in) {
            thirdPlatform = in.readString();
            nickName = in.readString();
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thirdPlatform);
            dest.writeString(nickName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private String thirdPlatform;

        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public String getThirdPlatform() {
            return thirdPlatform;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setThirdPlatform(String thirdPlatform) {
            this.thirdPlatform = thirdPlatform;
        }
    }

}
