package com.meituan.passport.pojo.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.passport.pojo.Mobile;

import java.util.Map;

import unnamed.ValueHolder;

/**
 * 手机号请求参数
 */
public class MobileParams extends BaseParams implements Parcelable {

    public ValueHolder<Mobile> mobile;

    public MobileParams() {
    }

    /**
     * Sends the number and its country code; the two field names are this build's choice.
     */
    @Override
    protected void addFieldMap(Map<String, Object> fieldMap) {
        Mobile value = mobile.getValue();
        if (value != null) {
            putIfNotNull(fieldMap, "mobile", value.number);
            putIfNotNull(fieldMap, "countrycode", value.countryCode);
        }
    }

    @Override
    protected void onRelease() {
        if (mobile != null) {
            mobile.refresh();
        }
    }

    /**
     * Valid once a mobile is set.
     */
    @Override
    public boolean isValid() {
        return mobile != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the number and the country code, "" for a missing one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Mobile value = mobile != null ? mobile.getValue() : null;
        dest.writeString(value != null && value.number != null ? value.number : "");
        dest.writeString(value != null && value.countryCode != null ? value.countryCode : "");
    }
}
