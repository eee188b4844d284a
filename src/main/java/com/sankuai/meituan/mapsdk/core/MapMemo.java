/*
 * Holds a snapshot of map state and carries it through an Android Parcel: visibility, id arrays
 * and counts for markers, routes, polygons, labels and tiles, the camera position, and the
 * on-screen controls' enabled flags, margins and gravity. Callers fill it through the grouped
 * setters. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The initialized flag is set but never
 * parceled, so a copy rebuilt from a Parcel always has it false.
 */
package com.sankuai.meituan.mapsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

public final class MapMemo implements Parcelable {

    /**
     * Required by Parcelable: Android uses it to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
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
    /**
     * Each id array has its own count field, which is stored and parceled as given, apart from the
     * array's length; either may be null or zero.
     */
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
    /**
     * Package-private, unlike the other visibility flags, so only code in this package reads it
     * directly; it is filled by setMarkerState.
     */
    boolean markersVisible;
    /**
     * Set through setInitialized but not written by writeToParcel, so it does not survive
     * parceling.
     */
    boolean initialized;
    boolean routesVisible;
    private CameraPosition cameraPosition;
    // UI controls of the map (MapControls.saveState/restoreState).
    boolean renderEnabled;
    boolean myLocationButtonEnabled;
    boolean zoomControlsEnabled;
    int[] zoomControlsMargins;
    int zoomControlsGravity;
    boolean indoorControlEnabled;
    int[] indoorControlMargins;
    int indoorControlGravity;
    boolean scaleControlsEnabled;
    int[] scaleControlsMargins;
    int scaleControlsGravity;
    boolean logoVisible;
    int[] logoMargins;
    int logoGravity;
    boolean compassEnabled;
    int[] compassMargins;
    int compassGravity;

    /**
     * Starts with every flag false, every array null, every count zero and no camera position
     * until setters fill it.
     */
    public MapMemo() {
    }

    /**
     * The array is kept by reference, not copied, so later changes the caller makes to it show up
     * here and in the next parcel; the same holds for every setter that takes an array.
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

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControls(boolean enabled, int[] margins, int gravity) {
        this.zoomControlsEnabled = enabled;
        this.zoomControlsMargins = margins;
        this.zoomControlsGravity = gravity;
    }

    public void setIndoorControl(boolean enabled, int[] margins, int gravity) {
        this.indoorControlEnabled = enabled;
        this.indoorControlMargins = margins;
        this.indoorControlGravity = gravity;
    }

    /**
     * Also carries renderEnabled, which has no setter of its own, so saving scale controls is the
     * only way to set it.
     */
    public void setScaleControls(boolean enabled, int[] margins, int gravity, boolean renderEnabled) {
        this.scaleControlsEnabled = enabled;
        this.scaleControlsMargins = margins;
        this.scaleControlsGravity = gravity;
        this.renderEnabled = renderEnabled;
    }

    public void setLogo(boolean visible, int[] margins, int gravity) {
        this.logoVisible = visible;
        this.logoMargins = margins;
        this.logoGravity = gravity;
    }

    public void setCompass(boolean enabled, int[] margins, int gravity) {
        this.compassEnabled = enabled;
        this.compassMargins = margins;
        this.compassGravity = gravity;
    }

    public void setMarkerState(boolean visible, int[] ids, int count) {
        this.markersVisible = visible;
        this.markerIds = ids;
        this.markerCount = count;
    }

    /**
     * Returns 0 because none of the written fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: each write here has a matching read at the same position
     * in the Parcel constructor. Adding, removing or reordering a field must change both places
     * together, or every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as a single byte, 1 or 0; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.markersVisible ? (byte) 1 : (byte) 0);
        // writeIntArray accepts null and createIntArray returns null for it, so unset arrays
        // round-trip as null rather than as empty arrays.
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

        // A null camera position is written as null and reads back as null. It sits between the
        // tile block and the control block in both this method and the constructor.
        dest.writeParcelable(this.cameraPosition, flags);

        dest.writeByte(this.renderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.myLocationButtonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.zoomControlsEnabled ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.zoomControlsMargins);
        dest.writeInt(this.zoomControlsGravity);
        dest.writeByte(this.indoorControlEnabled ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.indoorControlMargins);
        dest.writeInt(this.indoorControlGravity);
        dest.writeByte(this.scaleControlsEnabled ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.scaleControlsMargins);
        dest.writeInt(this.scaleControlsGravity);
        dest.writeByte(this.logoVisible ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.logoMargins);
        dest.writeInt(this.logoGravity);
        dest.writeByte(this.compassEnabled ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.compassMargins);
        dest.writeInt(this.compassGravity);
    }

    /**
     * Only reached through CREATOR; initialized is not read here and stays false.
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

        // Uses CameraPosition's own class loader so the nested Parcelable class can be resolved
        // while unparceling.
        this.cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());

        this.renderEnabled = in.readByte() != 0;
        this.myLocationButtonEnabled = in.readByte() != 0;
        this.zoomControlsEnabled = in.readByte() != 0;
        this.zoomControlsMargins = in.createIntArray();
        this.zoomControlsGravity = in.readInt();
        this.indoorControlEnabled = in.readByte() != 0;
        this.indoorControlMargins = in.createIntArray();
        this.indoorControlGravity = in.readInt();
        this.scaleControlsEnabled = in.readByte() != 0;
        this.scaleControlsMargins = in.createIntArray();
        this.scaleControlsGravity = in.readInt();
        this.logoVisible = in.readByte() != 0;
        this.logoMargins = in.createIntArray();
        this.logoGravity = in.readInt();
        this.compassEnabled = in.readByte() != 0;
        this.compassMargins = in.createIntArray();
        this.compassGravity = in.readInt();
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
