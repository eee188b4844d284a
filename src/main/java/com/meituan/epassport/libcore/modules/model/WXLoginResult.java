/*
 * Holds the access and refresh tokens from a WeChat login. It is Parcelable so the pair can pass
 * between components, written and read back as two strings.
 */
package com.meituan.epassport.libcore.modules.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class WXLoginResult implements Parcelable {

    private String accessToken;
    private String refreshToken;

    /**
     * Reads accessToken then refreshToken, the same order writeToParcel writes them. Changing one
     * order without the other would swap the tokens.
     */
    protected WXLoginResult(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
    }

    /**
     * The creator that Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<WXLoginResult> CREATOR = new Creator<WXLoginResult>() {
        @Override
        public WXLoginResult createFromParcel(Parcel in) {
            return new WXLoginResult(in);
        }

        @Override
        public WXLoginResult[] newArray(int size) {
            return new WXLoginResult[size];
        }
    };

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
    }
}
