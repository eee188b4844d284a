/*
 * Parcelable holder for a share panel's title, subtitle, string extras and URL. writeToParcel and
 * the Parcel constructor must handle the four fields in the same order (title, subtitle, extras,
 * url), because Parcel data is read back in sequence.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SharePanelConfigBean implements Parcelable {
    public String title;
    public String subtitle;
    public HashMap<String,String> extras=new HashMap<>();
    public String url;

    public SharePanelConfigBean(Parcel in) {
        this.title=in.readString();
        this.subtitle=in.readString();
        // The map read from the parcel replaces the empty one from the field initialiser.
        this.extras=in.readHashMap(HashMap.class.getClassLoader());
        this.url=in.readString();
    }

    public static final Creator<SharePanelConfigBean> CREATOR = new Creator<SharePanelConfigBean>() {
        @Override
        public SharePanelConfigBean createFromParcel(Parcel in) {
            return new SharePanelConfigBean(in);
        }

        @Override
        public SharePanelConfigBean[] newArray(int size) {
            return new SharePanelConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeMap(this.extras);
        parcel.writeString(this.url);
    }
}
