package com.meituan.passport.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A user offered on the recommended log-in page: who logged in on this device, how and when.
 * Two beans are equal when they hold the same user id. toString gives the bean as a JSON object,
 * the form the saved list keeps.
 */
public class RecommendBean implements Parcelable {
    public long userId;
    public String userName;
    public String phoneNum;
    public String avatarUrl;
    public String ticket;
    public int createUserApiType;
    public int isSystemUsername;
    public String loginTime;
    /** 1 for the user who logged in last, else 0. */
    public int isLastLogin;

    /**
     * Takes the stored entry's log-in facts (ticket, way, time, last-login flag) when there is
     * one, and the user's current id, name, avatar and mobile number.
     */
    public void copyFromUser(RecommendBean stored, User user) {
        if (stored != null) {
            ticket = stored.ticket;
            createUserApiType = stored.createUserApiType;
            loginTime = stored.loginTime;
            isLastLogin = stored.isLastLogin;
        }
        userId = user.id;
        userName = user.username;
        avatarUrl = user.avatarurl;
        phoneNum = user.mobile;
        isSystemUsername = user.isSystemUsername;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecommendBean && ((RecommendBean) o).userId == userId;
    }

    @Override
    public int hashCode() {
        return (int) (userId ^ (userId >>> 32));
    }

    public RecommendBean() {
    }

    protected RecommendBean(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        phoneNum = in.readString();
        avatarUrl = in.readString();
        ticket = in.readString();
        createUserApiType = in.readInt();
        isSystemUsername = in.readInt();
        loginTime = in.readString();
        isLastLogin = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(phoneNum);
        dest.writeString(avatarUrl);
        dest.writeString(ticket);
        dest.writeInt(createUserApiType);
        dest.writeInt(isSystemUsername);
        dest.writeString(loginTime);
        dest.writeInt(isLastLogin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel in) {
            return new RecommendBean(in);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
