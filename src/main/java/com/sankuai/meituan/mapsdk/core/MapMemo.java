package com.sankuai.meituan.mapsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * Snapshot of map overlay state and camera position, carried through a Bundle across recreation.
 * Each ids array and its count are stored as given, and a count is never checked against its
 * array's length.
 */
public final class MapMemo implements Parcelable {

    public static final Creator<MapMemo> CREATOR = new Creator<MapMemo>() {
        @Override
        public MapMemo createFromParcel(Parcel source) {
            return new MapMemo(source);
        }

        @Override
        public MapMemo[] newArray(int size) {
            return new MapMemo[size];
        }
    };
    public int markerCount;
    public int[] markerIds;
    public int routeCount;
    public int[] routeIds;
    public boolean polygonsVisible;
    public int[] polygonIds;
    public int polygonCount;
    public boolean polygonClickable;
    public boolean labelsVisible;
    public int[] labelIds;
    public int labelCount;
    public boolean tilesVisible;
    public int[] tileIds;
    public int tileCount;
    boolean markersVisible;
    boolean initialized;
    boolean routesVisible;
    private CameraPosition cameraPosition;

    public MapMemo() {
    }

    /**
     * Keeps the caller's array reference, not a copy, so later changes to that array show in the
     * memo until it is parcelled.
     */
    public void setLabelState(boolean visible, int[] ids, int count) {
        this.labelsVisible = visible;
        this.labelIds = ids;
        this.labelCount = count;
    }

    public void setRouteState(boolean visible, int[] ids, int count) {
        this.routesVisible = visible;
        this.routeIds = ids;
        this.routeCount = count;
    }

    public void setTileState(boolean visible, int[] ids, int count) {
        this.tilesVisible = visible;
        this.tileIds = ids;
        this.tileCount = count;
    }

    public void setPolygonState(boolean visible, int[] ids, int count, boolean polygonClickable) {
        this.polygonsVisible = visible;
        this.polygonIds = ids;
        this.polygonCount = count;
        this.polygonClickable = polygonClickable;
    }

    public void setMarkerState(boolean visible, int[] ids, int count) {
        this.markersVisible = visible;
        this.markerIds = ids;
        this.markerCount = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the read order in MapMemo(Parcel) exactly, so a new
        // field goes at the same position in both. The initialized flag is not written, so a
        // restored memo has it false.
        dest.writeByte(this.markersVisible ? (byte) 1 : (byte) 0);
        // A null array is written as length -1 and reads back as null.
        dest.writeIntArray(this.markerIds);
        dest.writeInt(this.markerCount);
        dest.writeByte(this.routesVisible ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.routeIds);
        dest.writeInt(this.routeCount);
        dest.writeByte(this.polygonsVisible ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.polygonIds);
        dest.writeInt(this.polygonCount);
        dest.writeByte(this.polygonClickable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.labelsVisible ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.labelIds);
        dest.writeInt(this.labelCount);

        dest.writeByte(this.tilesVisible ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.tileIds);
        dest.writeInt(this.tileCount);

        dest.writeParcelable(this.cameraPosition, flags);
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    protected MapMemo(Parcel in) {
        this.markersVisible = in.readByte() != 0;
        this.markerIds = in.createIntArray();
        this.markerCount = in.readInt();
        this.routesVisible = in.readByte() != 0;
        this.routeIds = in.createIntArray();
        this.routeCount = in.readInt();
        this.polygonsVisible = in.readByte() != 0;
        this.polygonIds = in.createIntArray();
        this.polygonCount = in.readInt();
        this.polygonClickable = in.readByte() != 0;

        this.labelsVisible = in.readByte() != 0;
        this.labelIds = in.createIntArray();
        this.labelCount = in.readInt();

        this.tilesVisible = in.readByte() != 0;
        this.tileIds = in.createIntArray();
        this.tileCount = in.readInt();

        // Uses CameraPosition's class loader so the nested Parcelable can be resolved when the
        // Bundle is unparcelled.
        this.cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
