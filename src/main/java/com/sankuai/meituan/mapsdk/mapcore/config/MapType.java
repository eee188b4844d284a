/*
 * Deprecated Parcelable form of the uuid range list. It resolves a device uuid to a map type the
 * same way Adapter does: the first matching UUID entry wins, and Integer.MIN_VALUE means no match.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
@Keep
public class MapType implements Parcelable {
    @SerializedName("uuid")
    @Keep
    private List<UUID> uuids;

    public int getRealMapType(String uuid) {
        if (!TextUtils.isEmpty(uuid) && uuids != null) {
            for (UUID rUuid : uuids) {
                if (rUuid.isInclude(uuid)) {
                    return rUuid.getType();
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<MapType> CREATOR = new Creator<MapType>() {
        @Override
        public MapType createFromParcel(Parcel source) {
            return new MapType(source);
        }

        @Override
        public MapType[] newArray(int size) {
            return new MapType[size];
        }
    };

    public MapType() {
    }

    protected MapType(Parcel in) {
        // Reads the list with UUID.CREATOR. A list written as null by writeTypedList comes back as
        // null, not as an empty list.
        this.uuids = in.createTypedArrayList(UUID.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<UUID> getUuids() {
        return uuids;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public MapType setUuids(List<UUID> uuids) {
        this.uuids = uuids;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.uuids);
    }
}
