package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An area of interest the user tapped on the map: its feature id, display name, outline points and
 * the feature's extra data string. Sent to the map's handler in a Bundle.
 */
public class MapAoi implements Parcelable {

    private final String id;
    private final String name;
    private final List<LatLng> points;
    private final String extraData;

    public MapAoi(String id, String name, List<LatLng> points, String extraData) {
        this.id = id;
        this.name = name;
        this.points = points;
        this.extraData = extraData;
    }

    protected MapAoi(Parcel in) {
        id = in.readString();
        name = in.readString();
        points = new ArrayList<>();
        in.readTypedList(points, LatLng.CREATOR);
        extraData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(points);
        dest.writeString(extraData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapAoi> CREATOR = new Creator<MapAoi>() {
        @Override
        public MapAoi createFromParcel(Parcel in) {
            return new MapAoi(in);
        }

        @Override
        public MapAoi[] newArray(int size) {
            return new MapAoi[size];
        }
    };
}
