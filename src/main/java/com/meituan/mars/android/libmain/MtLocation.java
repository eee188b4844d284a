/*
 * Extends Android's Location with an integer status code and a text message, and keeps both when
 * the object is parcelled or copied. The constructors either copy an existing Location or create
 * one with a given provider, or with an empty provider for status-only results. The public
 * constants are status codes and string keys.
 */
package com.meituan.mars.android.libmain;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 带有状态码和信息的 Location
 */
public class MtLocation extends Location {

    /**
     * The status stays STATUS_SUCCESS and the message stays empty, which come from the field
     * initializers.
     */
    public MtLocation(String mProvider) {
        super(mProvider);
    }

    public MtLocation(Location location, int mStatusCode, String mMessage) {
        super(location);
        this.mStatusCode = mStatusCode;
        this.mMessage = mMessage;
    }

    public MtLocation(Location location, int mStatusCode) {
        super(location);
        this.mStatusCode = mStatusCode;
        this.mMessage = "";
    }

    /**
     * An empty provider string marks a result that carries only a status and a message.
     */
    public MtLocation(int mStatusCode, String mMessage) {
        super("");
        this.mStatusCode = mStatusCode;
        this.mMessage = mMessage;
    }

    public MtLocation(int mStatusCode) {
        super("");
        this.mStatusCode = mStatusCode;
        this.mMessage = "";
    }

    public MtLocation(String mProvider, int mStatusCode) {
        super(mProvider);
        this.mStatusCode = mStatusCode;
        this.mMessage = "";
    }

    /**
     * Unlike the Location copy constructors, this one also carries over the source's status and
     * message.
     */
    public MtLocation(MtLocation l) {
        super(l);
        this.mStatusCode = l.getStatusCode();
        this.mMessage = l.getMessage();
    }

    /**
     * These initializers run after super() and before each constructor body, so constructors that
     * set these fields overwrite the defaults.
     */
    private int mStatusCode = STATUS_SUCCESS;
    private String mMessage = "";

    // status codes
    public static final int STATUS_SUCCESS = 0;
    /**
     * Every non-zero code is a failure. LocationListener treats any code other than STATUS_SUCCESS
     * as an error and routes it to onError.
     */
    public static final int STATUS_CONTEXT_OR_CLIENT_NULL = 1;
    public static final int STATUS_SINGLE_WIFI_WITHOUT_CELL = 2;
    public static final int STATUS_INVALID_PARAMETERS = 3;
    public static final int STATUS_NETWORK_ERROR = 4;
    public static final int STATUS_JSON_ERROR = 5;
    public static final int STATUS_SERVER_ERROR = 6;
    public static final int STATUS_AUTH_FAILED = 7;
    public static final int STATUS_CLIENT_EXCEPTION = 8;
    public static final int STATUS_INIT_FAILED = 9;
    public static final int STATUS_CLIENT_START_FAILED = 10;
    public static final int STATUS_CELL_ERROR = 11;
    public static final int STATUS_PERMISSONS_ERROR = 12;
    public static final int STATUS_OPERATOR_HIJACK = 13;
    public static final int STATUS_HTTP_HIJACK_RESPONSE = 14;

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    /**
     * @return 结果信息
     */
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        // Null or empty input is ignored and the previous message is kept, so a message cannot be
        // cleared through this setter.
        if (!TextUtils.isEmpty(message)) {
            this.mMessage = message;
        }
    }

    public static final String GEARS_FROM_WHERE = "fromWhere";
    public static final String GEARS_ADDRESS = "address";
    public static final String GEARS_COUNTRY = "country";
    public static final String GEARS_PROVINCE = "province";
    public static final String GEARS_CITY = "city";
    public static final String GEARS_DISTRICT = "district";

    public static final String GEARS_DETAIL = "detail";
    public static final String GEARS_IS_MOCK = "ismock";
    public static final String GEARS_LOC_TYPE = "loctype";
    public static final String GEARS_FINGERPRINT = "fp";
    public static final String GEARS_MT_CITY_ID = "cityid_mt";
    public static final String GEARS_DP_CITY_ID = "cityid_dp";

    public static final String HEADING = "heading";

    /**
     * 室内及商场相关的 Bundle 参数
     */
    public static final String GEARS_INDOOR = "indoor";
    public static final String GEARS_MALL = "mall";
    public static final String GEARS_MALL_TYPE = "malltype";
    public static final String GEARS_MALL_ID = "id";
    public static final String GEARS_MALL_NAME = "name";
    public static final String GEARS_MALL_FLOOR = "floor";
    public static final String GEARS_MALL_ID_TYPE = "idtype";
    public static final String GEARS_MALL_WEIGHT = "weight";

    /**
     * The Location data is read first through Location.CREATOR, followed by the int status and the
     * string message. This is the same order writeToParcel uses, and changing only one side would
     * misread every field after it.
     */
    public static final Creator<MtLocation> CREATOR = new Creator<MtLocation>() {
        @Override
        public MtLocation createFromParcel(Parcel in) {
            Location locationFromParcel = Location.CREATOR.createFromParcel(in);
            return new MtLocation(locationFromParcel, in.readInt(), in.readString());
        }

        @Override
        public MtLocation[] newArray(int i) {
            return new MtLocation[i];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base Location data is written first, and the two extra fields are appended after it
        // for CREATOR to read back in that order.
        super.writeToParcel(dest, flags);
        dest.writeInt(mStatusCode);
        dest.writeString(mMessage);
    }
}
