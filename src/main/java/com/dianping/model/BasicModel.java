/*
 * Base model that meets both the Android Parcelable contract and the MessageDecodable reader
 * contract with hooks that do nothing, so subclasses override only what they carry. A parcel round
 * trip gives a fresh instance whose isPresent stays false, since neither the parcel constructor
 * nor writeToParcel touches it.
 */
package com.dianping.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.MessageReader;
import unnamed.ParseException;
import unnamed.MessageDecodable;

public class BasicModel implements Parcelable, MessageDecodable {

    public static final Parcelable.Creator<BasicModel> CREATOR = new Parcelable.Creator<BasicModel>() {
        public BasicModel createFromParcel(Parcel source) {
            return new BasicModel(source);
        }

        public BasicModel[] newArray(int size) {
            return new BasicModel[size];
        }
    };

    @SerializedName("isPresent")
    public boolean isPresent;

    protected BasicModel() {

    }

    public int describeContents() {
        return 0;
    }

    protected BasicModel(Parcel source) {

    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public void accept(MessageReader unpacker) throws ParseException {

    }

}
