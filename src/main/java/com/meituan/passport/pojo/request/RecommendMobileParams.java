/*
 * Builds the parameters for a recommended-mobile login request by adding an auth ticket, a confirm
 * flag and a masked SIM mobile number from shared storage to the base field map. writeToParcel
 * writes the three base field lists as counts followed by key and value strings, then the ticket.
 * The Parcel constructor reads them back in the same order. isValid depends only on authTicket, so
 * an object without a ticket yields no field map and is parcelled as empty lists.
 */
package com.meituan.passport.pojo.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.passport.pojo.KeyValue;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.PassportLogger;
import unnamed.ValueHolder;

/**
 * 推荐登录方式参数
 */

public class RecommendMobileParams extends MobileParams {

    /**
     * While this is null the object is invalid, so it must be set before toFieldMap is called.
     */
    public ValueHolder<String> authTicket;
    /**
     * Sent as login_auth_confirm "1" or "0"; it is not written to the parcel, so an object rebuilt
     * from one has it false.
     */
    public boolean loginAuthConfirm = false;

    public RecommendMobileParams() {
    }

    public RecommendMobileParams(boolean loginAuthConfirm) {
        this.loginAuthConfirm = loginAuthConfirm;
    }

    @Override
    protected void addFieldMap(Map<String, Object> fieldMap) {
        PassportLogger.warn("com.meituan.passport.pojo.request.RecommendMobileParams.addFieldMap",
                "loginAuthConfirm = " + loginAuthConfirm, "");
        // No null check is needed here because toFieldMap calls this only after isValid has
        // confirmed authTicket is non-null.
        putIfNotNull(fieldMap, "login_auth_ticket", authTicket.getValue());
        if (loginAuthConfirm) {
            putIfNotNull(fieldMap, "login_auth_confirm", "1");
        } else {
            putIfNotNull(fieldMap, "login_auth_confirm", "0");
        }
        // If the stored value comes back null, putIfNotNull leaves sim_mask_mobile out.
        String mask_mobile = StorageUtil.getSharedValue(AppContextHolder.getContext(),
            "Channel.Account.SIMMaskMobile");
        putIfNotNull(fieldMap, "sim_mask_mobile", mask_mobile);
    }

    @Override
    protected void onRelease() {
        // The ticket holder sits outside the three lists, so releaseValues reaches it only through
        // this hook.
        if (authTicket != null) {
            authTicket.refresh();
        }
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Without an authTicket only empty lists and a null ticket are written, so the reading
        // constructor consumes exactly what was written.
        if(!isValid()){
            dest.writeInt(0);
            dest.writeInt(0);
            dest.writeInt(0);
            // With a null string here the reader leaves authTicket null, so the restored object is
            // still invalid.
            dest.writeString(null);
            return;
        }
        // Runs first, so each getValue below reads a holder after its refresh, and onRelease
        // refreshes authTicket too.
        releaseValues();
        if (requiredFields != null) {
            // A null list is written as count 0, which makes the reader leave that list null.
            dest.writeInt(requiredFields.size());
            for (KeyValue keyValue : requiredFields) {
                dest.writeString(keyValue.key);
                dest.writeString(keyValue.value.getValue());
            }
        } else {
            dest.writeInt(0);
        }

        if (extraFields != null) {
            dest.writeInt(extraFields.size());
            for (KeyValue keyValue : extraFields) {
                dest.writeString(keyValue.key);
                dest.writeString(keyValue.value.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        if (optionalFields != null) {
            dest.writeInt(optionalFields.size());
            for (KeyValue keyValue : optionalFields) {
                dest.writeString(keyValue.key);
                dest.writeString(keyValue.value.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        if (authTicket != null && authTicket.getValue() != null) {
            dest.writeString(authTicket.getValue());
        } else {
            // A null ticket value becomes an empty string, which the reader wraps in a holder, so
            // the restored object counts as valid.
            dest.writeString("");
        }
    }

    protected RecommendMobileParams(Parcel in) {
        // A parcel of 3 bytes or fewer cannot hold even one 4-byte int count, so construction
        // stops with every field left null.
        if(in.dataSize() <= 3){
            return;
        }
        // Reads in exactly the order writeToParcel wrote them: three counted lists, then the
        // ticket.
        int size = in.readInt();
        if (size > 0) {
            requiredFields = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                requiredFields.add(new KeyValue(in.readString(), ValueHolder.of(in.readString())));
            }
        }
        size = in.readInt();
        if (size > 0) {
            extraFields = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                extraFields.add(new KeyValue(in.readString(), ValueHolder.of(in.readString())));
            }
        }
        size = in.readInt();
        if (size > 0) {
            optionalFields = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                optionalFields.add(new KeyValue(in.readString(), ValueHolder.of(in.readString())));
            }
        }
        String ticket = in.readString();
        // An empty ticket string still creates a holder; only a null ticket leaves the object
        // invalid.
        if (ticket != null) {
            authTicket = ValueHolder.of(ticket);
        }
    }

    @Override
    public boolean isValid() {
        return authTicket != null;
    }

    public static final Parcelable.Creator<RecommendMobileParams> CREATOR = new Parcelable.Creator<RecommendMobileParams>() {

        @Override
        public RecommendMobileParams createFromParcel(Parcel source) {
            return new RecommendMobileParams(source);
        }

        @Override
        public RecommendMobileParams[] newArray(int size) {
            return new RecommendMobileParams[size];
        }
    };
}
