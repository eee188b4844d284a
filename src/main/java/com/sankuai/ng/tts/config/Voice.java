/*
 * Parcelable holder for one playback request: a filter flag, a custom voice string, an array of
 * voice entries and an optional key naming the config to play with. Parcel writing and the Parcel
 * constructor must keep the same field order, so a field added to one needs adding at the same
 * position in the other.
 */
package com.sankuai.ng.tts.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Voice implements Parcelable {

    private boolean isFilter;
    private String customVoice;
    private String[] voiceArray;
    private String voiceConfigKey;  // 指定播放配音的Config

    /**
     * voiceConfigKey is not set here and stays null until setVoiceConfigKey is called.
     */
    public Voice(boolean isFilter, String customVoice, String[] voiceArray) {
        this.isFilter = isFilter;
        this.customVoice = customVoice;
        this.voiceArray = voiceArray;
    }

    public void setIsFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public void setCustomVoice(String customVoice) {
        this.customVoice = customVoice;
    }

    public void setVoiceArray(String[] voiceArray) {
        this.voiceArray = voiceArray;
    }

    public boolean getIsFilter() {
        return isFilter;
    }

    public String getCustomVoice() {
        return customVoice;
    }

    public String[] getVoiceArray() {
        return voiceArray;
    }

    public String getVoiceConfigKey() {
        return voiceConfigKey;
    }

    public void setVoiceConfigKey(String voiceConfigKey) {
        this.voiceConfigKey = voiceConfigKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for true and 0 for false; the reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.isFilter ? (byte) 1 : (byte) 0);
        dest.writeString(this.customVoice);
        // writeStringArray accepts a null array, which createStringArray reads back as null.
        dest.writeStringArray(this.voiceArray);
        dest.writeString(this.voiceConfigKey);
    }

    protected Voice(Parcel in) {
        this.isFilter = in.readByte() != 0;
        this.customVoice = in.readString();
        this.voiceArray = in.createStringArray();
        this.voiceConfigKey = in.readString();
    }

    public static final Parcelable.Creator<Voice> CREATOR = new Parcelable.Creator<Voice>() {
        @Override
        public Voice createFromParcel(Parcel source) {
            return new Voice(source);
        }

        @Override
        public Voice[] newArray(int size) {
            return new Voice[size];
        }
    };
}
