/*
 * Parcelable holder of a third-party platform code and a nickname. Its only constructor rebuilds
 * it from a Parcel through CREATOR, and the fields are read-only through getters.
 */
package com.meituan.epassport.libcore.modules.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class WXBindInfo implements Parcelable {

    private int thirdPlatform;
    private String nickname;

    /**
     * Reads the int and then the string, in the same order writeToParcel writes them; changing the
     * order on either side breaks unparceling.
     */
    protected WXBindInfo(Parcel in) {
        thirdPlatform = in.readInt();
        nickname = in.readString();
    }

    public int getThirdPlatform() {
        return thirdPlatform;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thirdPlatform);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXBindInfo> CREATOR = new Creator<WXBindInfo>() {
        @Override
        public WXBindInfo createFromParcel(Parcel in) {
            return new WXBindInfo(in);
        }

        @Override
        public WXBindInfo[] newArray(int size) {
            return new WXBindInfo[size];
        }
    };
}
