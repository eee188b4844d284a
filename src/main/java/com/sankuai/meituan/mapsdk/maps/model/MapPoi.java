package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of interest picked on the map: its position, name, id, parent id and extra data.
 */
public class MapPoi implements Parcelable {

    protected double latitude;
    protected double longitude;
    protected String name;
    protected String id;
    protected String parentId;
    protected String extraData;

    public MapPoi() {
    }

    public MapPoi(double latitude, double longitude, String name, String id, String parentId,
            String extraData) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.id = id;
        this.parentId = parentId;
        this.extraData = extraData;
    }

    protected MapPoi(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        id = in.readString();
        parentId = in.readString();
        extraData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(extraData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapPoi> CREATOR = new Creator<MapPoi>() {
        @Override
        public MapPoi createFromParcel(Parcel in) {
            return new MapPoi(in);
        }

        @Override
        public MapPoi[] newArray(int size) {
            return new MapPoi[size];
        }
    };
}
