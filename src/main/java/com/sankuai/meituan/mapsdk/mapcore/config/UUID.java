/*
 * Gson- and Parcel-mapped rule that pairs a hex range string with a map type. isInclude decides
 * whether a device uuid falls in the range, judged by the uuid's final character. Adapter and
 * MapType scan lists of these rules and return the type of the first rule that includes the uuid.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class UUID implements Parcelable {

    @SerializedName("range")
    @Keep
    private String range;

    @SerializedName("type")
    @Keep
    private int type;

    /**
     * range 为 "min-max" 形式的十六进制区间，判断 uuid 最后一位是否落在区间内
     */
    protected boolean isInclude(String uuid) {
        if (!TextUtils.isEmpty(range) && !TextUtils.isEmpty(uuid)) {
            // Example: range "0-7" with a uuid ending in 'a' gives now = 10, outside 0 to 7, so
            // false; a uuid ending in '3' gives true.
            String[] strings = range.split("-");
            if (strings.length == 2) {
                // A bound or last character that is not hex throws NumberFormatException, which is
                // caught neither here nor in getRealMapType.
                int min = Integer.valueOf(strings[0], 16);
                int max = Integer.valueOf(strings[1], 16);
                int now = Integer.valueOf(uuid.substring(uuid.length() - 1), 16);
                return now >= min && now <= max;
            }
        }
        return false;
    }

    public static final Creator<UUID> CREATOR = new Creator<UUID>() {
        @Override
        public UUID createFromParcel(Parcel source) {
            return new UUID(source);
        }

        @Override
        public UUID[] newArray(int size) {
            return new UUID[size];
        }
    };

    public UUID() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: range, then type.
     */
    protected UUID(Parcel in) {
        this.range = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRange() {
        return range;
    }

    public int getType() {
        return type;
    }

    public UUID setRange(String range) {
        this.range = range;
        return this;
    }

    public UUID setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.range);
        dest.writeInt(this.type);
    }
}
